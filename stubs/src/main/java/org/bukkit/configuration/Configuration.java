// Stand-in for the Bukkit API (see README): only what the plug-ins and the stand-in server use.
package org.bukkit.configuration;

public interface Configuration {
	String getString(String path);
}
