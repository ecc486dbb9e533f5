/*
 * Runs the login screen. It checks the account and password fields, then goes through the
 * generated dispatcher for a storage permission. With that in place it fetches a server public
 * key, RSA-encrypts the credentials with it and posts them, and on success stores the login state
 * and opens MainActivity. A server-address dialog saves a base URL to SharedPreferences and
 * Constants, then ends the process. Every Rx subscription joins one CompositeDisposable that
 * onDestroy disposes, and one injected loading dialog spans each request chain. Statics on
 * MyApplication receive the user and mine data.
 */
package com.telvotra.mobile.lrspms.ui.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telvotra.mobile.appframe.base.AbsBasePresenter;
import com.telvotra.mobile.appframe.base.BaseActivity;
import com.telvotra.mobile.appframe.utils.CommonUtil;
import com.telvotra.mobile.appframe.utils.NetWorkUtils;
import com.telvotra.mobile.lrspms.MyApplication;
import com.telvotra.mobile.lrspms.R;
import com.telvotra.mobile.lrspms.injector.component.DaggerActivityComponent;
import com.telvotra.mobile.lrspms.injector.module.ActivityModule;
import com.telvotra.mobile.lrspms.model.api.ApiService;
import com.telvotra.mobile.lrspms.model.bean.LoginResult;
import com.telvotra.mobile.lrspms.model.bean.PublicKey;
import com.telvotra.mobile.lrspms.ui.main.MainActivity;
import com.telvotra.mobile.lrspms.util.Constants;
import com.telvotra.mobile.lrspms.util.RSAEncrypt;
import com.loveplusplus.update.UpdateChecker;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.texy.treeview.Mine;
import me.texy.treeview.TreeNode;
import me.texy.treeview.helper.TreeHelper;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    /**
     * Injected preferences store. This screen writes the keys pref_is_login, is_login, account,
     * password and pref_server_address into it.
     */
    @Inject
    SharedPreferences mSharedPreferences;
    @BindView(R.id.tbtn_password)
    ToggleButton mTbtn_password;
    @Inject
    ApiService mApiService;
    /**
     * One injected dialog serves every request on this screen. showLoading and dismissLoading
     * check its state, so calling either when the dialog is already in that state does nothing.
     */
    @Inject
    Dialog mLoadingDialog;

    @BindView(R.id.btn_server_address)
    Button mBtnServerAddress;
    /**
     * Data of the intent that launched this screen. It is read in onCreate and passed on to
     * MainActivity after a successful login, so it reaches the next screen.
     */
    private Uri uri;
    // The login requests, disposed when the screen is destroyed.
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNoToolbar(R.layout.activity_login);
        // Captures the launch data before anything can start a login, since the login success
        // paths read uri.
        getUri();
        // Asks for the startup permissions at once. The answer comes back through
        // onRequestPermissionsResult, and nothing else in onCreate waits on it.
        LoginActivityPermissionsDispatcher.requestPermissionWithPermissionCheck(this);
        initView();
        setListener();
        UpdateChecker.checkForDialog(getContext(), false);
    }

    /**
     * Returns this activity itself. The weak reference is created and read in the same call, so it
     * holds nothing afterwards.
     */
    private Context getContext() {
        WeakReference<LoginActivity> reference = new WeakReference<>(this);
        return reference.get();
    }

    private void initView() {
        mEtAccount.setHintTextColor(Color.WHITE);
        mEtPassword.setHintTextColor(Color.WHITE);
    }

    private void setListener() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Runs on every edit. When the text contains '@', it shows a notice and keeps only
                // the part before the first '@', so 'abc@site' becomes 'abc'.
                String account = mEtAccount.getText().toString();
                if(account.contains("@")) {
                    new AlertDialog.Builder(LoginActivity.this)
                            .setTitle(getString(R.string.settings_prompt_1))
                            .setMessage("账号不需要输入@后缀")
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setPositiveButton(R.string.login_btn_text, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                    account = account.substring(0,account.indexOf("@"));
                    // setText fires this watcher again, but the new text has no '@', so the branch
                    // does not repeat. The selection then puts the cursor at the end of the
                    // shortened text.
                    mEtAccount.setText(account);
                    mEtAccount.setSelection(account.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mTbtn_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text and unchecked masks it. The cursor is
                // set back to the end after each switch.
                if (b) {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                mEtPassword.setSelection(mEtPassword.getText().length());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes every answer to the dispatcher, which matches the request code and runs the
        // waiting call if the permissions were granted.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public AbsBasePresenter getPresenter() {
        // There is no presenter; this screen makes its own requests through mApiService.
        return null;
    }

    @Override
    public void initInject() {
        // Builds the activity component from the application's component plus an ActivityModule
        // for this screen. It then injects the fields marked @Inject: the preferences, the API
        // service and the loading dialog.
        DaggerActivityComponent.builder()
                .applicationComponent(((MyApplication) getApplication()).getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the shared dialog only if it exists and is hidden, so a second call while a request is
     * running does nothing.
     */
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Used by the success paths to close this screen after MainActivity has been started.
     */
    public void finishActivity() {
        finish();
    }

    public boolean verify() {
        // Both fields must be non-empty. The account is checked first, so only one toast appears
        // per attempt. Text is not trimmed, so a single space counts as filled in.
        String strUserName = mEtAccount.getText() == null ? "" : mEtAccount.getText().toString();
        if (mEtAccount.getText() == null || TextUtils.isEmpty(strUserName)) {
            showMessage("账号不能为空");
            return false;
        }
        if (mEtPassword.getText() == null || TextUtils.isEmpty(mEtPassword.getText())) {
            showMessage("密码不能为空");
            return false;
        }
        return true;
    }

    @OnClick({R.id.btn_login,R.id.btn_server_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Only a verified form goes on. The key request passes through the dispatcher, so
                // the storage permission is checked before any network call.
                if (verify()) {
                    String account = mEtAccount.getText() == null ? "" : mEtAccount.getText().toString();
                    if(!account.contains("@")) {
                        LoginActivityPermissionsDispatcher.getPublicKeyWithPermissionCheck(LoginActivity.this, account, mEtPassword.getText().toString());
                    }else {
                        // An account that still contains '@' needs confirming in a dialog. After
                        // confirmation the login uses the account as typed, suffix included, and
                        // reads the password at that later moment.
                        final String finalAccount = account;
                        new AlertDialog.Builder(LoginActivity.this)
                                .setTitle(getString(R.string.settings_prompt_1))
                                .setMessage(getString(R.string.login_prompt_content_1) + account + getString(R.string.login_prompt_content_2))
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setPositiveButton(R.string.login_btn_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        LoginActivityPermissionsDispatcher.getPublicKeyWithPermissionCheck(LoginActivity.this,finalAccount, mEtPassword.getText().toString());
                                    }
                                }).show();

                    }
                }
                break;
            case R.id.btn_server_address:
                final EditText inputServer = new EditText(LoginActivity.this);
                // Fills the input with the saved address, or leaves it empty if none was ever
                // saved.
                String address = mSharedPreferences.getString("pref_server_address","");
                inputServer.setText(address);
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                // The cancel button has a null listener, so it only closes the dialog and nothing
                // is saved.
                builder.setTitle("服务器设置").setView(inputServer).setNegativeButton("取消", null);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String address = inputServer.getText().toString().trim();
                        // An empty or blank entry is refused with a toast. Otherwise a trailing
                        // '/' is added when missing, so 'host:8080' becomes 'host:8080/'.
                        if(!TextUtils.isEmpty(address)) {
                            if(!address.endsWith("/")){
                                address+="/";
                            }
                            // The address is saved for later launches and also set on
                            // Constants.BASE_URL for the rest of this process.
                            mSharedPreferences.edit().putString("pref_server_address", address).apply();
                            Constants.BASE_URL = address;
                            new AlertDialog.Builder(LoginActivity.this)
                                    .setTitle(getString(R.string.settings_prompt))
                                    .setMessage(getString(R.string.settings_prompt_content))
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The prompt's OK ends the whole process, not just
                                            // this screen, so the app must be launched again.
                                            dialog.dismiss();
                                            finish();
                                            System.exit(0);
                                        }
                                    }).show();
                        }else {
                            Toast.makeText(LoginActivity.this,"地址不能为空",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops every pending request's callbacks, so none of them touches
        // this screen's views or dialog after it is destroyed.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running screen with the extra exit set to true finishes
        // it and ends the process. Any other intent changes nothing here.
        exitApp(intent);
    }

    private void exitApp(Intent intent){
        if (intent != null) {
            boolean isExit = intent.getBooleanExtra("exit", false);
            if (isExit) {
                finish();
                System.exit(0);
            }
        }
    }

    /**
     * The dispatcher calls this when the startup permissions are already held or get granted. It
     * does nothing, so that startup request only prompts the user.
     */
    public void requestPermission() {
    }

    /**
     * First step of the encrypted login. It shows the loading dialog, fetches a public key on the
     * io scheduler and handles the reply on the main thread. The credentials are joined as
     * userName + ':#~#:' + password + ':#~#:' + time, so 'abc', 'p1' and time T give
     * 'abc:#~#:p1:#~#:T'. That text is encrypted with the key and handed to loginEncrypt, which
     * owns the loading dialog from then on.
     */
    public void getPublicKey(final String userName, final String password) {
        showLoading();
        mApiService.getPublicKey()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PublicKey>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request so onDestroy can dispose it.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PublicKey publicKey) {
                        // A null key, a reply without success, or any exception while encrypting
                        // falls through to dismissing the dialog, and no message is shown.
                        if (publicKey != null && publicKey.isSuccess()) {
                            try {
                                String param = userName + ":#~#:" + password + ":#~#:"
                                        + publicKey.getTime();
                                param = RSAEncrypt.encrypt(param, RSAEncrypt.getPublicKey(publicKey.getPublicKey()));
                                // The loading stays until the login answers.
                                loginEncrypt(param, userName, password);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void loginEncrypt(String value, final String userName, final String password) {
        // Removes all cookies held by the WebView CookieManager before sending the encrypted
        // value. The plain userName and password are used only for what is stored on success.
        CookieManager.getInstance().removeAllCookie();
        mApiService.phoneLoginEncrypt(value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        if (loginResult != null) {
                            // A ret of 1 means success. Any other value, including 0, shows the
                            // server's message and leaves the user on this screen. The loading
                            // dialog is hidden by onComplete or onError, not here.
                            switch (loginResult.getRet()) {
                                case 1:
                                    // Four separate edits, each applied asynchronously, save both
                                    // login flags, the account and the password.
                                    mSharedPreferences.edit().putBoolean("pref_is_login", true).apply();
                                    mSharedPreferences.edit().putBoolean("is_login", true).apply();
                                    mSharedPreferences.edit().putString("account", userName).apply();
                                    mSharedPreferences.edit().putString("password", password).apply();

                                    // The account and the user type, user id and department id
                                    // from the result are kept in MyApplication statics for the
                                    // rest of the process.
                                    MyApplication.account = userName;
                                    MyApplication.userType = loginResult.getUserType();
                                    MyApplication.userId = loginResult.getUserId();
                                    MyApplication.deptId = loginResult.getDeptId();
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    // Forwards the launch data and an is_login flag to
                                    // MainActivity, then finishes this screen so Back does not
                                    // return to it.
                                    intent.setData(uri);
                                    intent.putExtra("is_login", true);
                                    startActivity(intent);
                                    finishActivity();
                                    break;
                                case 0:
                                    showMessage(loginResult.getMsg());
                                    break;
                                default:
                                    showMessage(loginResult.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Same flow as loginEncrypt, but sends the user name and password as given instead of an
     * encrypted value. It does not show the loading dialog itself, yet hides it on completion or
     * error.
     */
    public void login(final String userName, final String password) {
        CookieManager.getInstance().removeAllCookie();
        mApiService.phoneLogin(userName, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(LoginResult loginResult) {
                        if (loginResult != null) {
                            switch (loginResult.getRet()) {
                                case 1:
                                    mSharedPreferences.edit().putBoolean("pref_is_login", true).apply();
                                    mSharedPreferences.edit().putBoolean("is_login", true).apply();
                                    mSharedPreferences.edit().putString("account", userName).apply();
                                    mSharedPreferences.edit().putString("password", password).apply();

                                    MyApplication.account = userName;
                                    MyApplication.userType = loginResult.getUserType();
                                    MyApplication.userId = loginResult.getUserId();
                                    MyApplication.deptId = loginResult.getDeptId();
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    intent.setData(uri);
                                    intent.putExtra("is_login", true);
                                    startActivity(intent);
                                    finishActivity();
                                    break;
                                case 0:
                                    showMessage(loginResult.getMsg());
                                    break;
                                default:
                                    showMessage(loginResult.getMsg());
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    public void queryOrganization() {
        // Runs only when a network is available. Otherwise it returns without showing anything or
        // navigating.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            mLoadingDialog.show();
            // The map step runs on a new thread and uses only the first tree in the returned list.
            // An empty list makes get(0) throw, and that error reaches onError.
            mApiService.queryOrganization(false)
                    .subscribeOn(Schedulers.newThread())
                    .map(new Function<List<TreeNode>, String>() {
                        @Override
                        public String apply(List<TreeNode> departmentBeen) throws Exception {
                            // setTreeNodeLevel numbers the first four tiers before
                            // TreeHelper.getAllNodes gathers the nodes.
                            List<TreeNode> mineNodeList = TreeHelper.getAllNodes(setTreeNodeLevel(departmentBeen.get(0)));
                            List<String> deptIds = new ArrayList<>();
                            if (mineNodeList != null) {
                                for (int i = 0; i < mineNodeList.size(); i++) {
                                    TreeNode treeNode = mineNodeList.get(i);
                                    Mine mine = treeNode.getAttributes();
                                    if (mine != null && !TextUtils.isEmpty(mine.getMineId())) {
                                        // The first node with a non-empty mine id sets the default
                                        // mine id and name. This happens only if no default was
                                        // set earlier in the process.
                                        if (TextUtils.isEmpty(MyApplication.defaultMineId)) {
                                            MyApplication.defaultMineId = mine.getMineId();
                                            MyApplication.defaultMineName = treeNode.getText();
                                        }
                                        deptIds.add("'" + mine.getMineId() + "'");
                                    }
                                }
                                // Joins the quoted ids through List.toString, then cuts the
                                // brackets and removes spaces. For example, ['a', 'b'] gives
                                // "'a','b'", and no ids gives an empty string. Spaces inside an id
                                // are removed too.
                                String temp = deptIds.toString();
                                MyApplication.defaultMineIds = temp.substring(temp.indexOf("[") + 1, temp.indexOf("]")).replace(" ", "");
                                return "success";
                            }
                            // "fail" is returned only when getAllNodes gives null. It closes the
                            // loading dialog without navigating.
                            return "fail";
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mCompositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(String status) {
                            // Only "success" opens MainActivity. Unlike the login paths, no launch
                            // data is forwarded here.
                            if (TextUtils.equals(status, "success")) {
                                mLoadingDialog.dismiss();
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                intent.putExtra("is_login", true);
                                startActivity(intent);
                                finishActivity();
                            }
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure hides the loading dialog, toasts the error text and
                            // opens a dialog. Its OK clears pref_is_login and restarts this screen
                            // as the root of a new, cleared task.
                            mLoadingDialog.dismiss();
                            Toast.makeText(LoginActivity.this, CommonUtil.getErrorMsg(e), Toast.LENGTH_SHORT).show();
                            new android.support.v7.app.AlertDialog.Builder(LoginActivity.this)
                                    .setTitle(getString(R.string.settings_prompt))
                                    .setMessage(getString(R.string.settings_login_out_time))
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            mSharedPreferences.edit().putBoolean("pref_is_login", false).apply();
                                            Intent intent = new Intent(LoginActivity.this, LoginActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    }).show();
                        }

                        @Override
                        public void onComplete() {
                            mLoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Sets levels 1 to 4 on the root and its three tiers of descendants; deeper nodes keep their
     * level. A null root or a null child list is skipped, and the same root is returned.
     */
    private TreeNode setTreeNodeLevel(TreeNode treeNode) {
        if (treeNode != null) {
            treeNode.setLevel(1);
            List<TreeNode> level2Nodes = treeNode.getChildren();
            if (level2Nodes != null) {
                for (TreeNode level2Node : level2Nodes) {
                    level2Node.setLevel(2);
                    List<TreeNode> level3Nodes = level2Node.getChildren();
                    if (level3Nodes != null) {
                        for (TreeNode level3Node : level3Nodes) {
                            level3Node.setLevel(3);
                            List<TreeNode> level4Nodes = level3Node.getChildren();
                            if (level4Nodes != null) {
                                for (TreeNode level4Node : level4Nodes) {
                                    level4Node.setLevel(4);
                                }
                            }
                        }

                    }
                }
            }
        }
        return treeNode;
    }

    private void getUri() {
        // Reads the data of the intent that started this screen, which is null when that intent
        // carried none.
        Intent intent = getIntent();
        uri = intent.getData();
    }
}
