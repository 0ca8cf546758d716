/*
 * Binds a list of remote protocol file entries to swipeable rows. Each row shows a folder icon or
 * a type-specific icon, the name, and a date, plus a readable size for files. Tapping a row
 * reports its position to the FileItemClick set through setOnFileItemClick. The list may be null,
 * in which case the count is zero, and updata swaps in a new list and refreshes. Swiping is
 * allowed only for file rows, never for directories or for positions out of range.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import engineer.jsp.ap.Response;
import engineer.jsp.rmtonline.util.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FragmentAdapter extends BaseSwipeAdapter {

    /**
     * May be null; the count, item, swipe and view methods each check for that before use. Only
     * updata replaces it.
     */
    private List<Response.ProtocolFile> files;//数据
    private Context context;

    private LayoutInflater inflater;

    /**
     * Package-private and may be null; row clicks are dropped until it is set.
     */
    FileItemClick itemClickListener;

    public FragmentAdapter(List<Response.ProtocolFile> files, Context context) {
        super();
        this.files = files;
        this.context = context;

        inflater = LayoutInflater.from(this.context);
    }



    public interface FileItemClick {

        public void onItemClick(int postion);
    }

    /**
     * Holds the row's view lookups in its tag so recycled rows skip findViewById; renderParent is
     * the area that takes the row click.
     */
    public static final class ViewHolder{
        private View renderParent;
        public ImageView icon;
        public TextView name;
        public TextView info;
    }

    @Override
    public int getCount() {
        if (files != null) {
            return files.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (files != null) {
            return files.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean getSwipEnableByDirectory(int i) {
        if (files == null || files.size() == 0 || i >= files.size()) {
            return false;
        } else {
            if (files.get(i).isdirs) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its views looked up once; otherwise the holder cached in the
        // tag is reused.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = inflater.inflate(ResourceHelper.getLayoutId(context,"file_listview_item"), null);

            viewHolder.renderParent = convertView.findViewById(ResourceHelper.getId(context, "rmt_render_parent"));

            viewHolder.icon = (ImageView) convertView.findViewById(ResourceHelper.getId(context,"filelist_imageview"));
            viewHolder.name = (TextView) convertView.findViewById(ResourceHelper.getId(context,"filelist_textview"));
            viewHolder.info = (TextView) convertView.findViewById(ResourceHelper.getId(context,"filelist_timeText_and_size"));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Guards against a null list or a stale position; when the check fails, the recycled row
        // is returned unchanged and keeps its old content.
        if (files != null && files.size() > 0 && position < files.size()) {

            if (files.get(position).isdirs) {
                viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"wenjianjia"));
                viewHolder.name.setText(files.get(position).name);
                viewHolder.info.setText(formatDate(files.get(position).modtime));

            } else {
                // 文件
                String nam = files.get(position).name.toLowerCase();

                // The checks run from top to bottom and the first suffix that matches wins; a name
                // that matches none falls through to the generic file icon.
                if (nam.endsWith(".txt")) {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"format_text"));

                } else if (nam.endsWith(".png") || nam.endsWith(".jpg")
                        || nam.endsWith(".jpeg") || nam.endsWith(".gif")) {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"ic_action_picture"));

                } else if (nam.endsWith(".mp4") || nam.endsWith(".avi")
                        || nam.endsWith(".3gp") || nam.endsWith(".rmvb")
                        || nam.endsWith(".mkv") || nam.endsWith(".flv")
                        || nam.endsWith(".qsv")) {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"ic_action_video"));

                } else if (nam.endsWith(".mp3") || nam.endsWith("wav")
                        || nam.endsWith(".ogg")) {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"mp3"));

                } else if (nam.endsWith(".doc")) {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"word"));

                } else if (nam.endsWith(".ppt")) {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"format_ppt"));

                } else if (nam.endsWith(".xls")) {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"format_excel"));

                } else if (nam.endsWith(".swf") || nam.endsWith(".fl")) {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"format_flash"));

                } else if (nam.endsWith(".apk")) { // 应用程序

                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"format_app"));

                } else if (nam.endsWith(".htm") || nam.endsWith(".html")) {// 超文本文档

                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"format_html"));

                } else if (nam.endsWith(".pdf")) {// PDF文档

                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"format_pdf"));
                } else if (nam.endsWith(".torrent")) {// 种子

                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"format_torrent"));
                }else if(nam.endsWith(".zip")||nam.endsWith(".7z")||nam.endsWith(".rar")
                        ||nam.endsWith(".aar")||nam.endsWith(".tgz")||nam.endsWith(".jar")
                        ||nam.endsWith(".tar.gz")||nam.endsWith(".bz2")||nam.endsWith(".z")
                        ||nam.endsWith(".tar"))
                {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"format_zip"));
                }
                else {
                    viewHolder.icon.setImageResource(ResourceHelper.getDrawableId(context,"wenjian"));
                }

                viewHolder.name.setText(nam);
                // For files the date and size are joined by two carriage returns; a 2048-byte file
                // shows its date, then "\r\r", then "2.0 KB".
                viewHolder.info.setText(new StringBuilder(formatDate(files.get(position).modtime)).append("\r\r").append(formatSize(files.get(position).length)));
            }

            // A new listener is attached on every bind so that it captures this call's position.
            // The listener field is read at click time, so a listener set later still takes
            // effect.
            viewHolder.renderParent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

        }

        return convertView;
    }

    /**
     * 设置文件夹监听器
     */

    public void setOnFileItemClick(FileItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Picks the largest unit the size reaches, in binary steps of 1024, and drops the decimal for
     * MB and KB values above 100. For example, 1,572,864 bytes gives "1.5 MB", 157,286,400 bytes
     * gives "150 MB", and 512 bytes gives "512 B". String.format uses the default locale, so the
     * decimal separator can be a comma.
     */
    private static String formatSize(long size) {
        // 格式化大小
        String formatSize;
        // The int product 1,073,741,824 fits in an int and is widened to long to compare with
        // size.
        if (size >= 1024 * 1024 * 1024) {
            // 1024 * 1024 * 1024 = 1 073 741 824
            formatSize = String.format("%.1f GB", (float) size / 1073741824F); // 格式为0.0

        } else if (size >= 1024 * 1024) {
            float mb = (float) size / 1048576F;
            if (mb > 100) {
                // 如果文件大于100 就不要小数点了
                formatSize = String.format("%.0f MB", (float) size / 1048576F);
            } else {
                formatSize = String.format("%.1f MB", mb);
            }

        } else if (size >= 1024) {
            float kb = (float) size / 1024F;
            if (kb > 100) {
                formatSize = String.format("%.0f KB", (float) size / 1024F);
            } else {
                formatSize = String.format("%.1f KB", (float) size / 1024F);
            }

        } else {
            formatSize = String.format("%d B", size);
        }

        return formatSize;
    }

    /**
     * Reads ms as milliseconds since the epoch and prints only the day, as yyyy-MM-dd, in the
     * device's default time zone; a new formatter is built on each call.
     */
    private static String formatDate(long ms) {
        // 格式化日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(ms);

        return dateFormat.format(date);
    }

    /**
     * 更新目录
     *
     * @param files2
     */
    public void updata(List<Response.ProtocolFile> files2) {
        // A null list is ignored and the current rows stay. Otherwise the reference is replaced,
        // not copied, and the view is told to redraw.
        if (files2 != null) {
            files = files2;
            notifyDataSetChanged();
        }
    }


    public interface ActionListener {

        public void onAction1();

        public void onAction2();

        public void onAction3();

        public void onAction4();

        public void onAction5();

        public void onAction6();

        public void onAction7();

        public void onAction8();

        public void onAction9();

        public void onAction10();

        public void onAction11();

        public void onAction12();

        public void onAction13();

        public void onAction14();

        public void onAction15();
    }

}
