// Stand-in for RongCloud IMKit's IExtensionModule (the host SDK is not served): a module that supplies
// the input plugins of a conversation.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
