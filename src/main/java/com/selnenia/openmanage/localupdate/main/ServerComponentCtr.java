/*
 * Holds ServerComponent objects in a Vector in the order they were added, ignoring null arguments.
 * It reports how many there are and returns each one by zero-based index, cast back to
 * ServerComponent.
 */
package com.selnenia.openmanage.localupdate.main;

import java.util.Vector;

public class ServerComponentCtr
{
    Vector servercomps = new Vector();

    public void addComponent(ServerComponent comp)
    {
        if(comp!=null)
        {
           servercomps.addElement(comp);
        }
    }

    public int size()
    {
        return servercomps.size();
    }

    public ServerComponent getComponentAt(int index)
    {
         return (ServerComponent)servercomps.elementAt(index);
    }

}
