/*
 * Abstract title bar node that may hold child components by add, remove and index, and builds and
 * returns its own View.
 */
package droid.com.moduleme.muhedakit.widght;

import android.view.View;

public abstract class TitleComponent {
    public abstract void addTitle(TitleComponent component);

    public abstract void rmTitle(TitleComponent component);

    //按索引得到组件
    public abstract TitleComponent getTitle(int z);

    //创建并返回View
    public abstract View creatView();

    //返回组件的View
    public abstract View getView();


}
