// Stand-in for the Egret Native engine's player interface: only the callback type that the game uses.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
