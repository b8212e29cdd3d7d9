/*
 * Abstract base type with no members, extended by DefaultServerConfig.
 */
package com.galvenix.common.switchserver;

public abstract class ServerConfig {
}
