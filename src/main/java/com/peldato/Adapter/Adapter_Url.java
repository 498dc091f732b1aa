/*
 * Shows a list of Model_Url entries, each row giving the entry's id, address and title plus an
 * arrow drawn with the icon font loaded once in the constructor. getView inflates a row and caches
 * its four TextViews in a ViewHolder tag only when no recycled row is passed in. Every bind then
 * rewrites all four views from the entry at that position.
 */
package com.peldato.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldato.Model.Model_Url;
import com.peldato.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Url extends BaseAdapter
{
   private List<Model_Url> url;
   Activity activity;
   Typeface iconTypeface;

   public Adapter_Url(Activity activity, ArrayList<Model_Url> url)
   {
      super();
      this.activity = activity;
      this.url = url;
      iconTypeface = Typeface.createFromAsset(activity.getAssets(), "MaterialIcons-Regular.ttf");
   }

   @Override
   public int getCount()
   {
      return url.size();
   }

   @Override
   public Object getItem(int position)
   {
      return url.get(position);
   }

   @Override
   public long getItemId(int position)
   {
      // All rows report id 0.
      return 0;
   }

   @Override
   public View getView(int position, View convertview, ViewGroup parent)
   {
      LayoutInflater layoutInflater = activity.getLayoutInflater();
      ViewHolder viewHolder;
      if(convertview == null)
      {
         convertview = layoutInflater.inflate(R.layout.list_url, null);
         viewHolder = new ViewHolder();
         viewHolder.urlId = convertview.findViewById(R.id.tv_listurl_id);
         viewHolder.url = convertview.findViewById(R.id.tv_listurl_url);
         viewHolder.urlTitle = convertview.findViewById(R.id.tv_listurl_urltitle);

      viewHolder.arrow = convertview.findViewById(R.id.list_url_arow);
         convertview.setTag(viewHolder);
      }
      else
      {
         viewHolder = (ViewHolder) convertview.getTag();
      }
      // The numeric id becomes text through concatenation with an empty string.
      viewHolder.urlId.setText(url.get(position).getUrlid()+"");
      // toString is called on the URL and on the title, so a null value for either in the model
      // throws here.
      viewHolder.url.setText(url.get(position).getUrl().toString());
      viewHolder.urlTitle.setText(url.get(position).getUrltitle().toString());
      // The arrow's typeface is set on each bind, so its text always draws with the icon font.
      viewHolder.arrow.setTypeface(iconTypeface);


      return convertview;
   }

   private class ViewHolder
   {
      TextView    urlId;
      TextView    url;
      TextView    urlTitle;
      TextView arrow;
   }

}
