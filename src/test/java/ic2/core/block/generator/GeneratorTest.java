package ic2.core.block.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;

import org.junit.Test;

public class GeneratorTest {

    @Test
    public void probe() throws Exception {
        TestServer test = new TestServer();
        System.out.println(test.run("setblock 0 64 0 ic2:blockGenerator 0", "insert 0 64 0 up coal 1", "tick 20", "blockdata 0 64 0",
            "setblock 1 64 0 ic2:blockCable 1", "setblock 2 64 0 ic2:blockMachineLV 2", "insert 2 64 0 up ic2:ironDust 1", "tick 20", "blockdata 2 64 0", "blockdata 0 64 0"));
        System.out.println(test.run("setblock 0 70 0 ic2:blockGenerator 1", "give lava_bucket", "hold 0", "use 0 70 0", "inventory", "tick 20", "blockdata 0 70 0"));
        System.out.println(test.run("setblock 0 80 0 ic2:blockGenerator 3", "tick 20", "blockdata 0 80 0", "time set 13000", "tick 130", "blockdata 0 80 0", "time set 1000", "weather rain", "tick 130", "blockdata 0 80 0", "weather clear", "tick 130", "blockdata 0 80 0"));
        System.out.println(test.run("setblock 0 90 0 ic2:blockGenerator 2", "setblock 1 90 0 water", "setblock -1 90 0 water", "tick 20", "blockdata 0 90 0", "setblock 0 100 0 ic2:blockCompactedGenerator 5", "setblock 1 100 0 water", "tick 20", "blockdata 0 100 0"));
    }
}
