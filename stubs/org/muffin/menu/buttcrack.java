// Stand-in for the packer's native loader. It bound the splash activity's native methods; their
// bodies are Java now, so there is nothing to bind.
package org.muffin.menu;

public class buttcrack {

    public static void classesInit0(int index) {
    }
}
