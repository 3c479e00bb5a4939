/*
 * Runs the plug-in through Server.main: each test feeds console lines via a replaced System.in,
 * captures System.out, and asserts on that text and on the saved config. removeConfig deletes that
 * config before each test. lockDownfall writes toggleclouddownfall true, and the tests expect
 * changes toward rain or thunder to be cancelled under that setting.
 */
package info.quarano.nowaterultra;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class NoWaterUltraTest {

    private static final Path CONFIG = Paths.get("plugins", "NoWaterUltra", "config.yml");

    @Before
    public void removeConfig() throws IOException {
        // Creating the folder first lets lockDownfall write the file before the plug-in has ever
        // run.
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
    }

    private static void lockDownfall() throws IOException {
        Files.write(CONFIG, "options: {toggleclouddownfall: true}".getBytes());
    }

    /** Runs the server on these console lines; lockOnRead locks downfall once it reads them. */
    private static String run(String lines, boolean lockOnRead) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // InputStreamReader fills its buffer through read(byte[], int, int), so with lockOnRead
        // the locked config lands on disk at the first read, after onEnable but before any line
        // runs.
        System.setIn(new FilterInputStream(new ByteArrayInputStream(lines.getBytes("UTF-8"))) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (lockOnRead) {
                    lockDownfall();
                }
                return super.read(b, off, len);
            }
        });
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            Server.main(new String[0]);
        } finally {
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    @Test
    public void enablesCommandsAndConfigThenDisablesOnStop() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // StreamHandler buffers its output, so the flush below is needed before log is read.
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        Logger logger = Logger.getLogger("NoWaterUltra");
        logger.addHandler(handler);
        // stop ends the loop and runs onDisable, so the trailing weather rain is never read and no
        // water message can appear.
        String out = run("toggledownfall\nnowreload\nstop\nweather rain", false);
        logger.removeHandler(handler);
        handler.flush();
        assertTrue(new String(Files.readAllBytes(CONFIG)).contains("toggleclouddownfall: false"));
        assertTrue(out.contains("Commands only player!\n§9§m-----------------\n§cPlugin reloaded!"));
        assertFalse(out.contains("Water change"));
        // SimpleFormatter puts level and message on the record's second line, and trim drops the
        // final line break.
        assertTrue(log.toString().trim().endsWith("INFO: Plugin disabled"));
        assertNull(NoWaterUltra.getInstance());
    }

    @Test
    public void weatherAndThunderAreCancelledOnlyWhileLocked() throws Exception {
        // The listener's lines come before the server's own line because callEvent runs before the
        // outcome is printed.
        assertTrue(run("weather rain", false).contains("Water change not annulled!\nPlugin by Arlo!\nweather is now rain"));
        lockDownfall();
        // rain and on set the event's target state true, while clear and off set it false and are
        // expected to pass even while locked.
        String out = run("weather rain\nthunder on\nweather clear\nthunder off", false);
        assertTrue(out.contains("Water change annulled!\nPlugin by Arlo!\nweather change cancelled"));
        assertTrue(out.contains("Thunder change annulled!\nPlugin by Arlo!\nthunder change cancelled"));
        assertTrue(out.endsWith("weather is now clear\nThunder change not annulled!\nPlugin by Arlo!\nthunder is now off\n"));
    }

    @Test
    public void opTogglesDownfallThenClear() throws Exception {
        // Player weather starts unset, so the first toggle is expected to give DOWNFALL and the
        // second CLEAR.
        assertTrue(run("op ann\nann /toggledownfall\nann /toggledownfall", false).contains(
                "[ann] weather is now DOWNFALL\n[ann] §aYour weather has been toggled!\n"
                + "[ann] weather is now CLEAR\n[ann] §aYour weather has been toggled!\n"));
    }

    @Test
    public void toggleRefusals() throws Exception {
        assertTrue(run("bob /toggledownfall", false).contains("[bob] §cNo Permissions\n[bob] /toggledownfall\n"));
        lockDownfall();
        String out = run("op ann\nann /toggledownfall", false);
        assertTrue(out.contains("[ann] §9Cloud> No wheater changed"));
        assertFalse(out.contains("weather is now"));
    }

    @Test
    public void reloadByOpAppliesConfigChangedWhileRunning() throws Exception {
        // The first weather rain passes because the lock reaches disk only after enabling, and the
        // final one is cancelled after /nowreload.
        String out = run("weather rain\nop ann\nann /nowreload\nweather rain", true);
        assertTrue(out.startsWith("Water change not annulled!"));
        assertTrue(out.contains("[ann] §cPlugin reloaded!"));
        assertTrue(out.contains("[ann] hears ENDERDRAGON_DEATH"));
        assertTrue(out.endsWith("weather change cancelled\n"));
    }

    @Test
    public void reloadRefusedWithoutOp() throws Exception {
        // The lock is written to disk here too, but without a reload the plug-in keeps its earlier
        // setting.
        String out = run("bob /nowreload\nweather rain", true);
        assertTrue(out.contains("[bob] §cNot permissions"));
        assertTrue(out.endsWith("weather is now rain\n"));
    }
}
