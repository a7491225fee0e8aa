/*
 * Replaces the default chat extension so every conversation type shows a single input plugin, the
 * custom image picker.
 */
package com.sylevo.cp365.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {
    /**
     * 自定义的图片插件
     */
    private MyImagePlugin imagePlugin = new MyImagePlugin();



    /**
     * 重写此方法，只加载自定义的图片插件。
     *
     * @param conversationType
     * @return
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // A new list on each call, holding the same plugin instance each time; conversationType is
        // not consulted.
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(imagePlugin);
        return pluginModules;
    }
}
