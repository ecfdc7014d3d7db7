/*
 * Callbacks for loaded search data, with a reset flag, and for item clicks.
 */
package vn.telvetor.telvetor.listener;

public interface SearchModuleImp {
    void onDataLoaded(boolean backToDefault);
    void onClick(Object item);
}
