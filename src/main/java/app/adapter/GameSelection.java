/*
 * Mutable holder for one selected game; game starts null until assigned.
 */
package app.adapter;

import com.jalvira.app.responseclass.DataDesawarList;

public final class GameSelection {

    public DataDesawarList.Data.GaliDesawarGame game;
}
