/*
 * Callback that receives the stage id picked from a drawer row.
 */
package com.telravo.joe.misshome.adapter.diary;

public interface IDrawerSelectedListener {
    public void closeDrawer(int stageId);

}
