/*
 * Renders message-center entries with send time, ticker, title and a read-state marker, and
 * forwards taps and long presses to two owner-set callbacks. A tap passes the row key, title and
 * URL, while a long press passes only the row key. Each bind installs a fresh long-click listener
 * that captures that row's message, so recycled views report the row currently shown. Both
 * callbacks must be set before user interaction, or the handlers throw NullPointerException.
 */
package droid.com.moduleme.adapter.messageCenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.libbase.adapter.BaseRecyclerAdapter;
import com.example.libbase.adapter.BaseRecyclerViewHolder;
import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.MyMesssageDto;

import java.util.List;

public class MyMessageAdapter extends BaseRecyclerAdapter<MyMesssageDto> {

    /**
     * Context from the constructor is used only to load the marker drawables; itemClick receives
     * its own context separately.
     */
    private Context context;
    private ReadInterface mReadInterface;
    private ReadLongInterface mReadLongInterface;

    public MyMessageAdapter(List<MyMesssageDto> datas, int layoutResId, Context mContext) {
        super(datas, layoutResId);
        context = mContext;
    }

    @Override
    protected void bindDate(BaseRecyclerViewHolder helper, final MyMesssageDto myAssetDto) {
        TextView t_nuew = (TextView) helper.getView(R.id.t_nuew);
        t_nuew.setText(myAssetDto.getSendTime());
        TextView t_setiew = (TextView) helper.getView(R.id.t_setiew);
        // getContent must be non-null here and in itemClick, since both dereference it directly.
        t_setiew.setText(myAssetDto.getContent().getTicker());
        TextView t_sename = (TextView) helper.getView(R.id.t_sename);
        t_sename.setText(myAssetDto.getContent().getTitle());
        View lines = helper.getView(R.id.lines);
        // Comparing from the literal keeps a null status safe. Status "0" selects btn_bg_gre_red;
        // any other value, including null, selects btn_bg_grey.
        if ("0".equals(myAssetDto.getStatus())) {
            lines.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_gre_red));
        } else {
            lines.setBackground(context.getResources().getDrawable(R.drawable.btn_bg_grey));
        }
        View root = helper.getView(R.id.tg_fihge);
        root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Uses whichever ReadLongInterface is set at the moment of the press, not at bind
                // time.
                mReadLongInterface.read(myAssetDto.getRowkey());
                // Returning true marks the long press as handled.
                return true;
            }
        });
    }

    @Override
    protected void itemClick(Context context, final MyMesssageDto myAssetDto) {
        // Needs setmReadInterface to have been called first; the URL comes from the message
        // content, not the message itself.
        mReadInterface.read(myAssetDto.getRowkey(), myAssetDto.getContent().getTitle(), myAssetDto.getContent().getUrl());
    }

    public void setmReadInterface(ReadInterface mReadInterface) {
        this.mReadInterface = mReadInterface;
    }

    public void setmLongReadInterface(ReadLongInterface mReadLongInterface) {
        this.mReadLongInterface = mReadLongInterface;
    }

    public interface ReadInterface {
        void read(String msgId, String title, String url);
    }

    public interface ReadLongInterface {
        void read(String msgId);
    }
}
