/*
 * Checks how ServerAddress.parseServers reads a server list: entries are separated by ';', each
 * entry is name|host:port, and the results keep the order of the input.
 */
package vn.me.engine.net;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class ServerAddressTest {
    @Test
    public void oneEntryIsOneServer() {
        Array<ServerAddress> servers = ServerAddress.parseServers("Local|127.0.0.1:19125");
        assertEquals(1, servers.size);
        assertEquals("Local", servers.get(0).name);
        assertEquals("127.0.0.1", servers.get(0).host);
        assertEquals(19125, servers.get(0).port);
    }

    @Test
    public void everyEntryOfAListIsReadInOrder() {
        // The space after "localhost:2" must not spoil the port: that entry still yields 2.
        Array<ServerAddress> servers = ServerAddress.parseServers("A|127.0.0.1:1;B|localhost:2 ;C|127.0.0.3:3");
        assertEquals(3, servers.size);
        assertEquals("A", servers.get(0).name);
        assertEquals("localhost", servers.get(1).host);
        assertEquals(2, servers.get(1).port);
        assertEquals("127.0.0.3", servers.get(2).host);
        assertEquals(3, servers.get(2).port);
    }
}
