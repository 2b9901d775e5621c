package ic2.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Starts the mod the way the stand-in server does, in a folder of its own, and runs commands as
 * the player would type them.
 */
public class TestServer {

    /**
     * Kept across restart, so files written in this folder, such as the config, are read again by
     * the next start.
     */
    public final File dir;
    public MinecraftServer server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Side side = Side.SERVER;

    public TestServer() throws Exception {
        this(Files.createTempDirectory("ic2test").toFile());
    }

    // the game as a client starts it (client-only mods such as JEI act)
    public TestServer(Side side) throws Exception {
        this.dir = Files.createTempDirectory("ic2test").toFile();
        // Must be set before start, which copies it into the server. Set later, the server would
        // stay on SERVER.
        this.side = side;
        this.start();
    }

    public TestServer(File dir) {
        this.dir = dir;
        this.start();
    }

    private void start() {
        // Autoflush is on, so each printed line is in the buffer before run reads it.
        this.server = new MinecraftServer(this.dir, new PrintStream(this.output, true));
        this.server.side = this.side;
        this.server.start();
    }

    /**
     * Holds everything since the last reset, so it shows the start log only until the first run or
     * restart.
     */
    public String startOutput() {
        return new String(this.output.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Runs the command lines and answers what they printed
     */
    public String run(String... lines) {
        // Cleared first, so the answer holds only what these lines printed.
        this.output.reset();
        for (String line : lines) {
            this.server.execute(line);
        }
        return new String(this.output.toByteArray(), StandardCharsets.UTF_8);
    }

    public void restart() {
        this.server.stop();
        this.output.reset();
        this.start();
    }
}
