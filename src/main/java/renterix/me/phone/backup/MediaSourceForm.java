/*
 * Drives the form for adding or editing a media source on a server. bindSource must run first: it
 * finds the views and, when given an existing source, fills in the name, path and type from it.
 * save checks for Wi-Fi and a path, fills an empty name from the last path segment, and then asks
 * the source service to add a new source or update the edited one; SaveSuccessCallback and
 * SaveResultCallback handle the replies. registerService points the service at this form's server,
 * and unregisterService points it back at the session's default server.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import renterix.me.lib.async.ServerManagerThread;
import renterix.me.lib.model.MediaFile2;
import renterix.me.lib.model.Subtitle;
import renterix.me.lib.query.callback.ItemCallback;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.SessionManager;
import renterix.me.phone.activity.ManagerSourcesPathActivity;
import renterix.me.phone.activity.ManagerSourcesTypeActivity;
import renterix.me.phone.R;

public final class MediaSourceForm extends AbstractController
  implements View.OnClickListener
{
  EditText nameInput;
  TextView nameLabel;
  private TextView pathView;
  private TextView typeView;
  private RelativeLayout typeRow;
  private LinearLayout pathRow;
  private Subtitle server;
  private Subtitle defaultServer;
  /**
   * Type string sent to the service; it stays "auto" unless the edited source or selectType sets
   * another.
   */
  private String mediaType = "auto";
  /**
   * Name used when saving; save first reads it from the input, and both save and onPathSelected
   * may fill it from the path.
   */
  private String nameText;
  private String pathText;
  /**
   * Index into typeNames that matches mediaType; it is sent to the type chooser.
   */
  private int typeIndex;
  private String[] typeNames;
  private MediaFile2 editSource;
  private ItemCallback sourceService = ServerManagerThread.getServerHandler(this.activity, this);

  public MediaSourceForm(Activity paramActivity, Handler paramHandler)
  {
    super(paramActivity, paramHandler);
    // The session's server as it was at construction time; unregisterService restores it.
    this.defaultServer = SessionManager.getInstance().getServer();
  }

  public final void bindSource(Subtitle paramSubtitle, MediaFile2 paramMediaFile2)
  {
    this.nameInput = ((EditText)this.activity.findViewById(R.id.media_source_name_id));
    this.pathView = ((TextView)this.activity.findViewById(R.id.media_sources_path_tv));
    this.pathRow = ((LinearLayout)this.activity.findViewById(R.id.media_sources_select_path_ll));
    this.typeRow = ((RelativeLayout)this.activity.findViewById(R.id.media_sources_select_gener_ll));
    this.nameLabel = ((TextView)this.activity.findViewById(R.id.add_sources_name_id));
    TextView localObject = (TextView)this.activity.findViewById(R.id.media_source_gener_id);
    this.typeView = ((TextView)this.activity.findViewById(R.id.media_sources_gener_tv));
    String str1 = this.activity.getResources().getString(R.string.genre);
    // Text after the last colon is cut off, so "Genre:" becomes "Genre". A colon at index 0, or no
    // colon at all, leaves the string unchanged.
    int i = str1.lastIndexOf(":");
    String str2 = str1;
    if (i > 0)
      str2 = str1.substring(0, i);
    localObject.setText(str2);
    this.typeRow.setOnClickListener(this);
    this.pathRow.setOnClickListener(this);
    this.nameInput.setOnFocusChangeListener(new NameFieldFocusListener(this));
    // typeNames is read at indexes 0 to 4 below, so the array needs at least five entries.
    this.typeNames = this.activity.getResources().getStringArray(R.array.media_sources_type);
    this.server = paramSubtitle;
    this.editSource = paramMediaFile2;
    // With no source to edit, or with a host that is "auto", null or unknown, the type falls
    // through to index 0.
    if (this.editSource != null)
    {
      EditText localEditText = this.nameInput;
      String str5 = this.editSource.getName();
      localEditText.setText(str5);
      TextView localTextView = this.pathView;
      String str3 = this.editSource.getPath();
      localTextView.setText(str3);
      String str4 = this.editSource.getHost();
      this.mediaType = str4;
      if (!"auto".equals(str4))
      {
        if ("video".equals(str4))
        {
          this.typeView.setText(this.typeNames[1]);
          this.typeIndex = 1;
          // Each match returns early so the default below does not overwrite it.
          return;
        }
        if ("movie".equals(str4))
        {
          this.typeView.setText(this.typeNames[2]);
          this.typeIndex = 2;
          return;
        }
        if ("tvshow".equals(str4))
        {
          this.typeView.setText(this.typeNames[3]);
          this.typeIndex = 3;
          return;
        }
        if ("photo".equals(str4))
        {
          this.typeView.setText(this.typeNames[4]);
          this.typeIndex = 4;
          return;
        }
      }
    }
    this.typeView.setText(this.typeNames[0]);
    this.typeIndex = 0;
  }

  public final void save()
  {
    // Without Wi-Fi the form only shows a toast and saves nothing.
    if (ConnectionChecker.isWifiConnected(this.activity))
    {
      this.nameText = this.nameInput.getText().toString();
      this.pathText = this.pathView.getText().toString();
      if (!TextUtils.isEmpty(this.pathText))
      {
        if (TextUtils.isEmpty(this.nameText))
        {
          // Backslashes become slashes before the split, so "C:\media\Movies" gives "Movies".
          // split drops trailing empty strings, so "a/b/" gives "b", while "/" gives an empty
          // array and the name stays empty.
          String[] arrayOfString = this.pathText.replaceAll("\\\\", "/").split("/");
          if (arrayOfString.length > 0)
            this.nameText = arrayOfString[(-1 + arrayOfString.length)];
        }
        // A new source goes through onItemLoaded. An edit goes through onItemSaved with the new
        // type, name and path followed by the old host, name and path.
        if (this.editSource == null)
         sourceService.onItemLoaded(new SaveSuccessCallback(this), this.mediaType, this.nameText, this.pathText);
          else
         sourceService.onItemSaved(new SaveResultCallback(this), this.mediaType, this.nameText, this.pathText, this.editSource.getHost(), this.editSource.getName(), this.editSource.getPath());
             return;
      }
      // Reached when the path is empty.
      Toast.makeText(this.activity, R.string.no_select_sources_path, 0).show();
      return;
    }
    Toast.makeText(this.activity, R.string.no_network, 0).show();
  }

  public final void onPathSelected(String paramString)
  {
    this.pathView.setText(paramString);
    // The name is filled in only when none is known yet and the path is non-empty; the path view
    // is updated in every case.
    if ((!TextUtils.isEmpty(this.nameText)) || (TextUtils.isEmpty(paramString)))
      return;
    String[] arrayOfString = paramString.replaceAll("\\\\", "/").split("/");
    if (arrayOfString.length > 0)
      this.nameText = arrayOfString[(-1 + arrayOfString.length)];
    // nameLabel is set by bindSource, so before the form is bound the input is left alone.
    if (this.nameLabel != null)
    {
      EditText localEditText = this.nameInput;
      String str = this.nameText;
      localEditText.setText(str);
    }
  }

  @Override
  public final void handleError(Exception paramException)
  {
    // Every error reported to this form shows the same failure toast.
    Toast.makeText(this.activity, R.string.add_media_sources_fail, 0).show();
  }

  public final void selectType(int paramInt)
  {
    // Unknown values act like 0 ("auto"), and case 4 breaks out of the switch into the photo
    // branch below. Each choice logs an analytics event with its type string.
    switch (paramInt)
    {
    default:
      MobclickAgent.onEvent(this.activity, "select_media_source", "auto");
      this.mediaType = "auto";
      this.typeView.setText(this.typeNames[0]);
      this.typeIndex = 0;
      return;
    case 0:
      MobclickAgent.onEvent(this.activity, "select_media_source", "auto");
      this.mediaType = "auto";
      this.typeView.setText(this.typeNames[0]);
      this.typeIndex = 0;
      return;
    case 1:
      MobclickAgent.onEvent(this.activity, "select_media_source", "video");
      this.mediaType = "video";
      this.typeView.setText(this.typeNames[1]);
      this.typeIndex = 1;
      return;
    case 2:
      MobclickAgent.onEvent(this.activity, "select_media_source", "movie");
      this.mediaType = "movie";
      this.typeView.setText(this.typeNames[2]);
      this.typeIndex = 2;
      return;
    case 3:
      MobclickAgent.onEvent(this.activity, "select_media_source", "tvshow");
      this.mediaType = "tvshow";
      this.typeView.setText(this.typeNames[3]);
      this.typeIndex = 3;
      return;
    case 4:
    }
    MobclickAgent.onEvent(this.activity, "select_media_source", "photo");
    this.mediaType = "photo";
    this.typeView.setText(this.typeNames[4]);
    this.typeIndex = 4;
  }

  public final void registerService()
  {
    if (this.sourceService != null)
    {
      // Sets this form as the listener, then selects the given server if there is one.
      this.sourceService.setListener(this);
      if (this.server != null)
        this.sourceService.onItemSelected(this.server);
    }
  }

  public final void unregisterService()
  {
    // Switches the service back to the server saved in the constructor.
    if (this.sourceService != null)
      this.sourceService.onItemSelected(this.defaultServer);
  }

  public static void reset()
  {
  }

  @Override
  public final void onClick(View paramView)
  {
    if (paramView.getId() == R.id.media_sources_select_path_ll)
    {
      // Choosing a path needs Wi-Fi; the server is passed as a serializable extra.
      if (ConnectionChecker.isWifiConnected(this.activity))
      {
        Intent localIntent2 = new Intent(this.activity, ManagerSourcesPathActivity.class);
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("server", this.server);
        localIntent2.putExtras(localBundle);
        this.activity.startActivityForResult(localIntent2, 0);
        return;
      }
      Toast.makeText(this.activity, R.string.no_network, 0).show();
      return;
    }
    if (paramView.getId() == R.id.media_sources_select_gener_ll)
    {
      Intent localIntent1 = new Intent(this.activity, ManagerSourcesTypeActivity.class);
      // Both choosers use request code 0, so their results must be told apart in some other way.
      localIntent1.putExtra("extra.type", this.typeIndex);
      this.activity.startActivityForResult(localIntent1, 0);
    }
  }
}
