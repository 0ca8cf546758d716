/*
 * Feeds a grid of head-image choices from a list of media ids. The first cell always shows a
 * camera icon, and each later cell asks JSPBitMapUtils to load the picture for its id into the
 * cell's image view. setOrigIdArray replaces the id list and returns the adapter so calls can be
 * chained.
 */
package engineer.jsp.rmtonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import engineer.jsp.rmtonline.util.JSPBitMapUtils;
import engineer.jsp.rmtonline.util.ResourceHelper;

import java.util.ArrayList;

public class IImageAdapter extends BaseAdapter 
{
	private static String TAG = "IImageAdapter";
	private LayoutInflater inflater;
	private boolean enabled;
	private JSPBitMapUtils bitmapUtils;
	private Context context;
	private ArrayList<Long> origIds = new ArrayList<Long>();

	public IImageAdapter(JSPBitMapUtils bitmap, Context context) 
	{
		this.bitmapUtils = bitmap;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		return origIds.size();
	}

	@Override
	public Long getItem(int position) 
	{
		return origIds.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Uses the stored media id itself as the row id, not the position.
		return origIds.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ImageViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ImageViewHolder();
			convertView = inflater.inflate(ResourceHelper.getLayoutId(context, "settings_headimg_item"), parent, false);
			holder.image = (ImageView) convertView.findViewById(ResourceHelper.getId(context, "imageView"));
			convertView.setTag(holder);
		}
		else
		{
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Index 0 is kept for the camera entry and its id is never read, so the list needs a
		// placeholder first. With ids [x, 42, 57] the grid shows the camera, then the pictures for
		// 42 and 57.
		if(position == 0)
		{//相机
			holder.image.setImageResource(ResourceHelper.getDrawableId(context, "rmt_take_camera"));
		}
		else
		{
			long origId = origIds.get(position);
			bitmapUtils.WorkToBitmap(JSPBitMapUtils.CacheType.CACHE_MEDIA_PICTURE, origId, holder.image);
		}
		
		return convertView;
	}
	
	/**
	 * Keeps the given list by reference without calling notifyDataSetChanged, so a grid that is
	 * already attached redraws only after a separate refresh.
	 */
	public IImageAdapter setOrigIdArray(ArrayList<Long> ids) 
	{
		this.origIds = ids;
		return this;
	}
	
	public static final class ImageViewHolder {
		ImageView image = null;
	}
}
