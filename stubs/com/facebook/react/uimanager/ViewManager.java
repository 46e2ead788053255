// Stand-in for the React Native bridge (not the real one): only the members this project and its host example use.
package com.facebook.react.uimanager;

/** The type of a package's view managers; this project has none. */
public abstract class ViewManager {
}
