package DA.daswordartonmine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LoadingTest extends HostTestBase {
    @Test
    void playerGetsCapabilityAndCommandsAnswer() {
        run("play");
        assertEquals(1, data(me()).getLevel());
        assertTrue(String.join("\n", run("/sao party create")).contains("[SAO]"));
    }
}
