// Stand-in for Material's EndCompoundLayout listener callback (onUpdate re-applies the end icon's long-click).
package callbacks;

public interface UpdateCallback {
    void onUpdate();
}
