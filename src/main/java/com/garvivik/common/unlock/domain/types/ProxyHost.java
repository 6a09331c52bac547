/*
 * Parses a "host:port" string into a socket address and reports whether a TCP connection to it
 * succeeds within two seconds.
 */
package com.garvivik.common.unlock.domain.types;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ProxyHost {
    private final InetSocketAddress socketAddress;

    /**
     * Only the first two colon-separated parts are used, so "host:8080" gives port 8080; a missing
     * port throws ArrayIndexOutOfBoundsException and a non-numeric one NumberFormatException.
     */
    public ProxyHost(final String value) {
        final var split = value.split(":");
        this.socketAddress = new InetSocketAddress(split[0], Integer.parseInt(split[1]));
    }

    public InetSocketAddress getSocketAddress() {
        return socketAddress;
    }

    public String getHost() {
        return socketAddress.getHostName();
    }

    public int getPort() {
        return socketAddress.getPort();
    }

    /**
     * Any IOException, a timeout included, yields false; try-with-resources closes the socket in
     * both outcomes.
     */
    public boolean isReachable() {
        try {
            try (final var soc = new Socket()) {
                soc.connect(new InetSocketAddress(socketAddress.getAddress(), this.socketAddress.getPort()),
                            (int)Duration.ofSeconds(2).toMillis());
            }
            return true;
        } catch (final IOException ex) {
            return false;
        }
    }
}
