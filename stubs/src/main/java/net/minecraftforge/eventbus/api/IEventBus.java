// Stand-in for Forge's IEventBus: register(Class) takes the class's static @SubscribeEvent methods;
// post(event) calls each whose parameter type the event is an instance of.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IEventBus {
    void register(Class<?> type);

    void post(Event event);

    static IEventBus create() {
        List<Method> listeners = new CopyOnWriteArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Class<?> type) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                            && method.getParameterCount() == 1) {
                        method.setAccessible(true);
                        listeners.add(method);
                    }
                }
            }

            @Override
            public void post(Event event) {
                for (Method listener : listeners) {
                    // Matches only the raw parameter class, in registration order, with no
                    // priorities and, unlike Forge, no generic filter, so any
                    // AttachCapabilitiesEvent listener gets every one.
                    if (!listener.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        listener.invoke(null, event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        };
    }
}
