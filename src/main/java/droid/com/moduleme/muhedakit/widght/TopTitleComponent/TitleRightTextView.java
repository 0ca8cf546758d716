/*
 * Leaf title component wrapping one TextView whose size and colour are fixed at construction. It
 * has no children, so the add and remove methods do nothing and getTitle returns null.
 */
package droid.com.moduleme.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.muheda.module_basekit.BaseApplication;

import droid.com.moduleme.muhedakit.widght.TitleComponent;

public class TitleRightTextView extends TitleComponent {

    private TextView textView;

    private  int size ;

    private  int  color;
    public TitleRightTextView(Context context, int size, int color ){


        textView = new TextView(context);

        this.size = size;
        this.color = color;


    }

    @Override
    public void addTitle(TitleComponent component) {

    }

    @Override
    public void rmTitle(TitleComponent component) {

    }

    @Override
    public TitleComponent getTitle(int z) {
        return null;
    }

    @Override
    public View creatView() {
        // Each call resets the text to a fixed placeholder, so setText must come after creatView
        // to show a real title.
        textView.setText("nihao");
        textView.setTextSize(size);


        // color is a colour resource id, resolved through the application context rather than the
        // constructor's context.
        textView. setTextColor(BaseApplication.getInstance().getContext().getResources().getColor(color));//设置字体颜色

        return textView;
    }
    public  void  setText(String title){
        textView.setText(title);
    }

    @Override
    public View getView() {
        return textView;
    }
}
