/*
 * Sets up and submits the server form. The constructor finds the views, prefills the address with
 * the gateway's network prefix when on Wi-Fi, and shows or hides rows according to the protocol;
 * fillForm repeats that layout for an existing server and copies its fields in. startFtpTask or
 * startSmbTask must run before the matching update and action calls, which use the helper those
 * methods create. The save button passes the index and id stored by setConnection to an action
 * handler chosen by protocol.
 */
package renterix.me.phone.backup;

import android.app.Activity;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import renterix.me.lib.model.Subtitle;
import renterix.me.lib.util.ConnectionChecker;
import renterix.me.lib.util.MediaUtils;
import renterix.me.phone.R;

/**
 * Fills and submits the server form for the SelveVel, ftp and smb protocols. Rows are hidden or
 * shown per protocol.
 */
public final class ServerConfigForm
  implements View.OnClickListener, View.OnFocusChangeListener
{
  final Activity activity;
  private EditText addressInput;
  private RelativeLayout encodeRow;
  TextView encodingView;
  private TextView headerLabel;
  private RelativeLayout smbRow;
  private ServerSelectFragment smbTask;
  private RelativeLayout renterixRow;
  private TextView renterixNotice;
  private RelativeLayout ftpRow;
  private ServerEditDialog ftpTask;
  private EditText portInput;
  private EditText userInput;
  private EditText pathInput;
  private EditText passwordInput;
  private EditText remarkInput;
  private Button saveButton;
  private TextView labelView;
  private LinearLayout extraLayout;
  /**
   * Set by setConnection and passed to the action handlers when saving.
   */
  private Integer selectedId;
  /**
   * 0 runs the helper's default connect, 1 connects by selectedId, and any other value does
   * nothing.
   */
  private int selectedIndex = 0;
  private String protocol;
  private final String defaultPort = "21";

  public ServerConfigForm(Activity paramActivity, String paramString)
  {
    this.activity = paramActivity;
    this.protocol = paramString;
    this.addressInput = ((EditText)this.activity.findViewById(R.id.servers_ip_et_id));
    this.addressInput.requestFocus();
    this.addressInput.setOnFocusChangeListener(this);
    String localObject = ConnectionChecker.getGatewayIp(this.activity);
    // The prefill needs a non-empty gateway address and a Wi-Fi connection.
    if ((localObject != null) && (localObject.length() > 0) && (ConnectionChecker.isWifiConnected(this.activity)))
    {
      int i = localObject.lastIndexOf(".");
      if (i != -1)
      {
        // Prefill the address with the network prefix of the gateway
        String str = localObject.substring(0, i + 1);
        this.addressInput.setText(str);
        this.addressInput.setSelection(str.length());
      }
    }
    this.extraLayout = ((LinearLayout)this.activity.findViewById(R.id.server_author_ll));
    this.labelView = ((TextView)this.activity.findViewById(R.id.server_author_tv));
    this.portInput = ((EditText)this.activity.findViewById(R.id.servers_port_et_id));
    // Each input shares onFocusChange, which pads it past headerLabel and moves its cursor to the
    // end.
    this.portInput.setOnFocusChangeListener(this);
    this.userInput = ((EditText)this.activity.findViewById(R.id.servers_domain_et_id));
    this.userInput.setOnFocusChangeListener(this);
    this.pathInput = ((EditText)this.activity.findViewById(R.id.servers_path_et_id));
    this.pathInput.setOnFocusChangeListener(this);
    this.passwordInput = ((EditText)this.activity.findViewById(R.id.servers_username_et_id));
    this.passwordInput.setOnFocusChangeListener(this);
    this.remarkInput = ((EditText)this.activity.findViewById(R.id.servers_password_et_id));
    this.remarkInput.setOnFocusChangeListener(this);
    this.renterixRow = ((RelativeLayout)this.activity.findViewById(R.id.servers_path_rl_id));
    this.ftpRow = ((RelativeLayout)this.activity.findViewById(R.id.servers_domain_rl_id));
    this.smbRow = ((RelativeLayout)this.activity.findViewById(R.id.servers_port_rl_id));
    this.encodeRow = ((RelativeLayout)this.activity.findViewById(R.id.server_code_choose));
    this.renterixRow.setVisibility(View.GONE);
    this.renterixNotice = ((TextView)this.activity.findViewById(R.id.pc_network_prompt_id));
    this.encodingView = ((TextView)this.activity.findViewById(R.id.ftp_codechoosetxt));
    this.headerLabel = ((TextView)this.activity.findViewById(R.id.server_ip_tv_id));
    this.saveButton = ((Button)this.activity.findViewById(R.id.btn_save));
    this.saveButton.setBackgroundResource(R.color.c_00a2ff);
    this.saveButton.setOnClickListener(this);
    // SelveVel shows the notice and hides the encoding and extra rows; ftp sets port 21 and path
    // "/" and shows the encoding row; smb sets port -1 and path "/". Any other protocol keeps the
    // layout as loaded, with only renterixRow hidden above.
    if ("SelveVel".equals(this.protocol))
    {
      this.encodeRow.setVisibility(View.GONE);
      this.ftpRow.setVisibility(View.GONE);
      this.renterixNotice.setVisibility(View.VISIBLE);
      this.encodeRow.setVisibility(View.GONE);
      this.extraLayout.setVisibility(View.GONE);
      this.labelView.setVisibility(View.GONE);
    }
    else if ("ftp".equals(this.protocol))
    {
      this.ftpRow.setVisibility(View.GONE);
      this.portInput.setText("21");
      this.pathInput.setText("/");
      this.renterixNotice.setVisibility(View.GONE);
      this.encodeRow.setVisibility(View.VISIBLE);
    }
    else if ("smb".equals(this.protocol))
    {
      this.smbRow.setVisibility(View.GONE);
      this.encodeRow.setVisibility(View.GONE);
      this.pathInput.setText("/");
      this.portInput.setText("-1");
      this.renterixNotice.setVisibility(View.GONE);
      this.encodeRow.setVisibility(View.GONE);
    }
    // The listener is set for every protocol, even when the row is hidden.
    this.encodeRow.setOnClickListener(new EncodeChooserClickListener(this));
  }

  public final void setConnection(Integer paramInteger, int paramInt, String paramString)
  {
    // These values are what the save button later sends. Replacing the protocol changes which
    // handler runs on save, but not which rows are visible.
    this.selectedId = paramInteger;
    this.selectedIndex = paramInt;
    this.protocol = paramString;
  }

  public final void startFtpTask()
  {
    // Each start call builds a new helper on a Handler bound to the calling thread's looper and
    // binds the same seven views to it.
    this.ftpTask = new ServerEditDialog(this.activity, new Handler());
    this.ftpTask.bindViews(this.addressInput, this.portInput, this.userInput, this.pathInput, this.passwordInput, this.remarkInput, this.encodingView);
  }

  public final void startSmbTask()
  {
    this.smbTask = new ServerSelectFragment(this.activity, new Handler());
    this.smbTask.bindViews(this.addressInput, this.portInput, this.userInput, this.pathInput, this.passwordInput, this.remarkInput, this.encodingView);
  }

  public final void updateSmbStatus(String paramString)
  {
    // There is no null check here, so startSmbTask must have run first.
    this.smbTask.loadServers(paramString);
  }

  public final void updateFtpStatus(String paramString)
  {
    // There is no null check here, so startFtpTask must have run first.
    this.ftpTask.queryServers(paramString);
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    EditText localEditText = (EditText)paramView;
    // Only gaining focus changes anything; losing focus keeps the padding and cursor as they are.
    if (paramBoolean)
    {
      int i = this.headerLabel.getRight();
      localEditText.setPadding(i + 2, 0, 7, 0);
      int j = localEditText.getText().length();
      localEditText.setSelection(j);
    }
  }

  public final void handleFtpAction(int paramInt, Integer paramInteger)
  {
    if ((this.ftpTask != null) && (paramInt == 0))
      this.ftpTask.connectDefault();
    // The while acts only as a return: after the 0 branch, for a missing helper, or for any value
    // but 1 it exits at once, and only 1 goes on to connect by id.
    while ((this.ftpTask == null) || (paramInt != 1))
      return;
    this.ftpTask.connectWithId(paramInteger);
  }

  public final void handleSmbAction(int paramInt, Integer paramInteger)
  {
    if ((this.smbTask != null) && (paramInt == 0))
      this.smbTask.connectSmb();
    while ((this.smbTask == null) || (paramInt != 1))
      return;
    this.smbTask.connectSmbById(paramInteger);
  }

  /**
   * Follows the same 0/1 pattern as handleSmbAction, but calls the helper's ftp connect methods.
   */
  public final void handleSmbRetry(int paramInt, Integer paramInteger)
  {
    if ((this.smbTask != null) && (paramInt == 0))
      this.smbTask.connectFtp();
    while ((this.smbTask == null) || (paramInt != 1))
      return;
    this.smbTask.connectFtpById(paramInteger);
  }

  public final void setEncodingTag(String paramString)
  {
    if (this.encodingView != null)
      this.encodingView.setTag(paramString);
  }

  public final void fillForm(Subtitle paramSubtitle)
  {
    int i = 0;
    String str1 = paramSubtitle.getSource();
    // These layout branches match the constructor's, but they are keyed by the server's source
    // instead of the form's protocol.
    if ("SelveVel".equals(str1))
    {
      this.encodeRow.setVisibility(View.GONE);
      this.ftpRow.setVisibility(View.GONE);
      this.renterixNotice.setVisibility(View.VISIBLE);
      this.encodeRow.setVisibility(View.GONE);
      this.extraLayout.setVisibility(View.GONE);
      this.labelView.setVisibility(View.GONE);
    }
    else if ("ftp".equals(str1))
    {
      this.ftpRow.setVisibility(View.GONE);
      Integer localInteger = paramSubtitle.getIndex();
      String str5;
      // A missing index or -1 falls back to port 21; for example, an index of 2121 shows "2121".
      if ((localInteger == null) || (localInteger.intValue() == -1))
        str5 = "21";
      else
        str5 = String.valueOf(paramSubtitle.getIndex());
      this.portInput.setText(str5);
      this.pathInput.setText("/");
      this.renterixNotice.setVisibility(View.GONE);
      this.encodeRow.setVisibility(View.VISIBLE);
    }
    else if ("smb".equals(str1))
    {
      this.smbRow.setVisibility(View.GONE);
      this.encodeRow.setVisibility(View.GONE);
      this.pathInput.setText("/");
      this.portInput.setText("-1");
      this.renterixNotice.setVisibility(View.GONE);
      this.encodeRow.setVisibility(View.GONE);
    }
    String str2 = paramSubtitle.getLanguage();
    this.addressInput.setText(str2);
    String localObject5 = paramSubtitle.getAuthor();
    this.userInput.setText(localObject5);
    String localObject6 = paramSubtitle.getEncoding();
    TextView localTextView = this.encodingView;
    // An empty or null encoding defaults to UTF-8 before the lookup.
    if (TextUtils.isEmpty(localObject6))
      localObject6 = "UTF-8";
    // Look up the display name of the charset
    String[] arrayOfString = MediaUtils.CHARSET_VALUES;
    String localObject7;
    // Linear search of CHARSET_VALUES. The display name comes from the same index in
    // getCharsetNames, so the two arrays must line up. With no match the text is set to null,
    // which a TextView shows as empty.
    while (true)
    {
      if (i >= arrayOfString.length)
      {
        localObject7 = null;
        break;
      }
      if ((localObject6 != null) && (localObject6.equals(arrayOfString[i])))
      {
        localObject7 = MediaUtils.getCharsetNames()[i];
        break;
      }
      i++;
    }
    localTextView.setText(localObject7);
    String str4 = paramSubtitle.getUrl();
    this.passwordInput.setText(str4);
    String str6 = paramSubtitle.getFormat();
    this.remarkInput.setText(str6);
  }

  public final void stopTasks()
  {
    // The static stop hooks run only for helpers that were created.
    if (this.ftpTask != null)
      ServerEditDialog.doNothing();
    if (this.smbTask != null)
      ServerSelectFragment.onStop();
  }

  public final void attachListeners()
  {
    if (this.ftpTask != null)
      this.ftpTask.attachListeners();
    if (this.smbTask != null)
      this.smbTask.refreshManagers();
  }

  public final void loadEncodingFromPrefs()
  {
    // The stored "ftp.code" index, 0 by default, picks a name from getCharsetNames, so it must lie
    // within that array's range.
    int i = PreferenceManager.getDefaultSharedPreferences(this.activity).getInt("ftp.code", 0);
    this.encodingView.setText(MediaUtils.getCharsetNames()[i]);
  }

  public final void setEncodingText(String paramString)
  {
    this.encodingView.setText(paramString);
  }

  @Override
  public final void onClick(View paramView)
  {
    // Only the save button is handled. SelveVel goes to handleFtpAction, smb to handleSmbAction
    // and ftp to handleSmbRetry; any other protocol does nothing.
    switch (paramView.getId())
    {
    default:
      return;
    case R.id.btn_save:
      if ("SelveVel".equals(this.protocol))
        handleFtpAction(this.selectedIndex, this.selectedId);
      else if ("smb".equals(this.protocol))
        handleSmbAction(this.selectedIndex, this.selectedId);
      else if ("ftp".equals(this.protocol))
        handleSmbRetry(this.selectedIndex, this.selectedId);
    }
  }
}
