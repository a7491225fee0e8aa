// Stand-in for RongCloud IMKit's ImagePlugin (the host SDK is not served): the base of the image input
// plugin; the app's subclass supplies icon, title, click and result.
package io.rong.imkit.plugin;

public abstract class ImagePlugin implements IPluginModule {
}
