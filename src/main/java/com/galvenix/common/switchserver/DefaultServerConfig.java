/*
 * Concrete ServerConfig that adds no members, so it can be instantiated directly.
 */
package com.galvenix.common.switchserver;

public class DefaultServerConfig extends ServerConfig {
}
