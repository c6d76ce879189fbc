// Stand-in for Forge's SubscribeEvent annotation (not Forge's code): marks a static event listener.
package net.minecraftforge.eventbus.api.listener;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {}
