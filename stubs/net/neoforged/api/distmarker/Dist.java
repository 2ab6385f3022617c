// NeoForge 21.1 stand-in.
package net.neoforged.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
