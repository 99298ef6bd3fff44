/*
 * Contract for listing component entries, looking one up by class, and naming the registry.
 */
package unnamed;

import java.util.Set;

public interface ComponentRegistry {

    Set<ComponentEntry<?>> getComponents();

    <T> boolean hasComponent(Class<? extends T> componentClass);

    <T> ComponentEntry<T> getComponent(Class<? extends T> componentClass);

    String getName();
}
