/*
 * Shows one message thread: its title and text, a list of chat rows, and an input bar for sending
 * text or attaching a camera photo, gallery image or document. The thread id, title and text come
 * from the application-wide GlobalVar, and the outgoing text, image and file requests all go
 * through DbSql keyed by that id. checkChat and postChat also send the first column of the last
 * row in tblMsg, so the adapter list must already hold earlier rows in order. Permission state
 * flows through RetVal: checkPermission sets it, the attach dialog's taps read it before launching
 * a picker, and onActivityResult reads it again for gallery and file results. MyService is started
 * in onCreate and onRestart and stopped in onStop.
 */
package com.renredor.newwakadiri;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

/**
 * Handles the side drawer through this interface, while the bottom bar uses the lambda field
 * further down.
 */
public class MessageActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private BottomNavigationView bottomNavigationView;
    public LinearLayout lyText, lyImg, lnUser, lyVid;
    public TextView txtAccount, txtDetails, txtLink;
    public ImageView imgDetail;
    public VideoView vidDetail;

    /**
     * Static, so the view reference is shared by every instance and is set again on each onCreate.
     */
    public static LinearLayout lnNews;

    EditText edtMsg;
    ImageView imgAttach, imgSend;
    LinearLayout lySend;

    AlertDialog alert;

    private static final int CAMERA_PERMISSION_CODE = 100;
    private static final int STORAGE_PERMISSION_CODE = 101;

    Bitmap bitmap;
    private Uri filePath, uri;
    Integer WriteIMge;
    private String DIR_VAL;
    /**
     * Request code for the storage write check on the camera path, separate from the read check's
     * code.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    /**
     * Sent with every chat request; it starts at 0 and afterwards holds the last row's first
     * column parsed as an integer.
     */
    Integer lastSeen = 0;

    /**
     * 1 only when the latest checkPermission call found the permission already granted, otherwise
     * 0.
     */
    Integer RetVal = 0;

    Integer MsgNo = 1;

    private static final String TAG = "MessageActivity";

    RecyclerView rcyMsg;
    tblAdapterMsg adpMsg;
    /**
     * Handed to the adapter in onCreate; checkChat and postChat read its last row.
     */
    ArrayList<tblTwelveModel> tblMsg = new ArrayList<>();

    /**
     * Each item except Menu opens its screen, and Menu opens the drawer instead. Returning false
     * leaves the bar's highlighted item unchanged, so Home, selected in onCreate, stays marked.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = item -> {
        int id = item.getItemId();
        if (id == R.id.navigationAccount) {
            startActivity(new Intent(MessageActivity.this, AccountActivity.class));
        } else if (id == R.id.navigationPayment) {
            startActivity(new Intent(MessageActivity.this, PaymentsActivity.class));
        } else if (id == R.id.navigationHome) {
            startActivity(new Intent(MessageActivity.this, MainActivity.class));
        } else if (id == R.id.navigationLoan) {
            startActivity(new Intent(MessageActivity.this, LoanActivity.class));
        } else if (id == R.id.navigationMenu) {
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.START);
        }
        return false;
    };

    static TextView txtSchedule;
    Intent intService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        txtAccount = findViewById(R.id.txtAccount);
        txtDetails = findViewById(R.id.txtDetails);
        lyText = findViewById(R.id.lyText);
        lyImg = findViewById(R.id.lyImg);
        imgDetail = findViewById(R.id.imgDetail);
        lyVid = findViewById(R.id.lyVid);
        lnUser = findViewById(R.id.lnUser);
        vidDetail = findViewById(R.id.vidDetail);

        lnNews = findViewById(R.id.lnNews);
        txtLink = findViewById(R.id.txtLink);

        rcyMsg = findViewById(R.id.rcyMsg);

        // The application object must be a GlobalVar, or this cast throws ClassCastException; it
        // supplies the thread id, title and text read below.
        GlobalVar glb = ((GlobalVar) getApplicationContext());

        String msgTitle = glb.getMsgOld();
        String msgText = glb.getMsgText();

        txtAccount.setText(msgTitle);

        lnNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader value is raised to 1 for the duration of the chat check and lowered
                // to 0 again afterwards.
                glb.setLdLoader(1);

                checkChat();

                glb.setLdLoader(0);
            }
        });

        // The plain text pane is shown only when IsValidUrl rejects the id, an underscore and the
        // text, with spaces turned to underscores and lowercased; for example, id "7" with "Hello
        // World" gives "7_hello_world".
        if (!GlobalVar.IsValidUrl(glb.getMsgId() + "_" + msgText.replace(" ", "_").toLowerCase())) {
            lyText.setVisibility(View.VISIBLE);
            txtDetails.setText(msgText);
        }

        edtMsg = findViewById(R.id.edtMsg);
        imgAttach = findViewById(R.id.imgAttach);
        imgSend = findViewById(R.id.imgSend);
        lySend = findViewById(R.id.lySend);

        // Hidden at start so the send controls appear only once text is typed.
        lySend.setVisibility(View.GONE);

        edtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty content shows the send bar and clearing the field hides it,
                // including the clear done by postChat.
                if (s.length() != 0) {
                    lySend.setVisibility(View.VISIBLE);
                } else {
                    lySend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        imgAttach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh chooser dialog is inflated on every tap; its handlers close it through
                // the alert field once a picker has been launched.
                AlertDialog.Builder build = new AlertDialog.Builder(MessageActivity.this);
                View viewV = LayoutInflater.from(MessageActivity.this).inflate(R.layout.select_image, null);

                build.setView(viewV);

                //Initialise Variables
                ImageView imgCamera = viewV.findViewById(R.id.imgCamera);

                imgCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_CODE);

                        // Permission requests are asynchronous, so when a permission is not yet
                        // granted checkPermission clears RetVal and nothing is launched on this
                        // tap. The camera path needs both CAMERA and storage write
                        // granted, and RetVal is cleared between the two checks so the second
                        // check decides alone.
                        if (RetVal == 1) {
                            RetVal = 0;
                            checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_PERMISSION);

                            if (RetVal == 1) {
                                // Request code 0 selects the camera branch in onActivityResult.
                                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                startActivityForResult(cameraIntent, 0);
                                alert.dismiss();
                            }
                        }
                    }
                });

                //Initialise Variables
                ImageView imgPict = viewV.findViewById(R.id.imgPict);
                ImageView imgFile = viewV.findViewById(R.id.imgFile);

                imgPict.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery needs only read permission; request code 1 selects the
                        // gallery branch.
                        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);

                        if (RetVal == 1) {
                            Intent galIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(galIntent, 1);
                            alert.dismiss();
                        }
                    }
                });

                imgFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);

                        if (RetVal == 1) {
                            Intent ipIntent;
                            // On one manufacturer's devices its own file manager action is used
                            // with a wildcard content type. Elsewhere GET_CONTENT starts with a
                            // wildcard type that EXTRA_MIME_TYPES narrows to office, text, PDF and
                            // package files, limited to openable local content.
                            if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                                ipIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
                                ipIntent.putExtra("CONTENT_TYPE", "*/*");
                                ipIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            } else {
                                final String[] mimetypes = {
                                        "application/msword",
                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                        "application/vnd.ms-powerpoint",
                                        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                                        "application/vnd.ms-excel",
                                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                        "text/plain",
                                        "application/pdf",
                                        "application/vnd.android.package-archive"};
                                //check all doc formats when selecting
                                ipIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                ipIntent.setType("*/*");
                                ipIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                                ipIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                ipIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                            }
                            // Request code 2 selects the file branch in onActivityResult.
                            startActivityForResult(ipIntent, 2);
                            alert.dismiss();
                        }
                    }
                });

                // The field is set before any handler can run, because the handlers fire only on
                // taps in the shown dialog.
                alert = build.show();
            }
        });

        imgSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send bar is visible only with text present, and postChat clears the field
                // after sending.
                String msgVl = edtMsg.getText().toString();

                postChat(msgVl);

            }
        });

        /*Global Menu for the Activity */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The toggle links the toolbar's menu icon to the drawer and syncState draws the icon in
        // the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        //Bottom Navigation
        bottomNavigationView = findViewById(R.id.navigation);
        // Home is selected before the listener is attached, so this call cannot start
        // MainActivity.
        bottomNavigationView.setSelectedItemId(R.id.navigationHome);

        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The cast needs the bar to sit directly in a CoordinatorLayout, or it throws
        // ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        layoutParams.setBehavior(new BottomNavigationBehavior());

        // The adapter is attached before the first checkChat so rows that arrive have a list to
        // fill.
        adpMsg = new tblAdapterMsg(MessageActivity.this, tblMsg);
        rcyMsg.setAdapter(adpMsg);
        rcyMsg.setLayoutManager(new LinearLayoutManager(MessageActivity.this));


        intService = new Intent(MessageActivity.this, MyService.class);

        // The CkMsg value is reset to 0 before the first chat check of this screen.
        glb.setCkMsg(0);
        checkChat();

        // The service is started here and in onRestart and stopped in onStop, so it runs while
        // this screen is shown.
        startService(intService);

    }

    public void checkPermission(String permission, int requestCode) {
        try {
            // Only an already granted permission sets RetVal to 1, and one not yet granted clears
            // it while it is requested.
            if (ContextCompat.checkSelfPermission(MessageActivity.this, permission) == PackageManager.PERMISSION_DENIED) {
                //Permission not granted so Request
                RetVal = 0;
                ActivityCompat.requestPermissions(MessageActivity.this, new String[]{permission}, requestCode);
            } else {
                RetVal = 1;
            }
        } catch (Exception e) {
            // On an exception, RetVal keeps whatever value it had before the call.
            Toast.makeText(MessageActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result is ignored for every request code, so nothing is saved.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 0:
                    // The camera returns a small bitmap in the "data" extra. The height is tested
                    // but the width is scaled to 1024 while keeping the aspect ratio: 1200x1600
                    // gives x about 0.853 and y about 1365, so 1024x1365.
                    if (resultCode == RESULT_OK && data != null) {
                        bitmap = null;
                        filePath = null;
                        bitmap = (Bitmap) data.getExtras().get("data");
                        // Whether this is null decides the _saveImg branch: with a URI the
                        // original file is used, and without one the bitmap is written out as a
                        // JPEG.
                        uri = data.getData();

                        if (bitmap.getHeight() > 1024) {
                            double x = 1024.0 / bitmap.getWidth();
                            double y = bitmap.getHeight() * x;
                            bitmap = Bitmap.createScaledBitmap(bitmap, 1024, (int) y, true);
                        }

                        _saveImg();
                    }
                    break;
                case 1:
                    // RetVal must still be 1 from the tap. As with the camera, the width is set to
                    // 512 when the height passes 512: 400x800 gives x=1.28 and y=1024, so
                    // 512x1024.
                    if (RetVal == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
                        uri = data.getData();
                        bitmap = null;
                        filePath = data.getData();
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                            if (bitmap.getHeight() > 512) {
                                double x = 512.0 / bitmap.getWidth();
                                double y = bitmap.getHeight() * x;

                                bitmap = Bitmap.createScaledBitmap(bitmap, 512, (int) y, true);
                            }
                            _saveImg();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 2:
                    if (RetVal == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
                        uri = data.getData();
                        filePath = data.getData();
                        _saveFile();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Takes the last path segment of the resolved path as the name and sends "fle_" plus message
     * id, user id and the lowercased name with spaces as underscores. For example "My Doc.pdf"
     * with ids 7 and 3 gives "fle_7_3_my_doc.pdf". No bitmap is passed, and a null resolved path
     * would throw at split.
     */
    private void _saveFile() {

        if (uri != null) {
            GlobalVar glb = ((GlobalVar) this.getApplicationContext());
            String selectedFile = glb.getRealPathFromURI(uri);

            Log.d(TAG, "_saveFile: xxxx " + uri);

            Log.d(TAG, "_saveFile: " + selectedFile);

            String[] pathParts = selectedFile.split("/");
            String imgName = pathParts[pathParts.length - 1];
            String UsrId = glb.getUserId_2();
            String msgId = glb.getMsgId();
            DbSql dbSql = new DbSql(this);
            dbSql.saveFile("SV_file", selectedFile, "fle_" + msgId + "_" + UsrId + "_" + imgName.replace(" ", "_").toLowerCase(), null);

        }
    }

    /**
     * With a URI the resolved original path is sent under an "img_" name and no bitmap. Without
     * one the bitmap is written as a quality-100 JPEG named by the current millisecond time in
     * Downloads, then sent with the bitmap. For example, time 123456 gives "123456.jpg" and, with
     * ids 7 and 3, "img_7_3_123456.jpg".
     */
    public void _saveImg() {

        if (bitmap != null) {

            GlobalVar glb = ((GlobalVar) this.getApplicationContext());

            // Computed on both branches, but only the branch without a URI uses the path.
            Long tsLong = new Date().getTime();

            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + tsLong.toString() + ".jpg";

            if (uri != null) {
                String selectedFile = glb.getRealPathFromURI(uri);
                String[] pathParts = selectedFile.split("/");
                String imgName = pathParts[pathParts.length - 1];
                String UsrId = glb.getUserId_2();
                String msgId = glb.getMsgId();
                DbSql dbSql = new DbSql(this);
                dbSql.saveFile("SV_file", selectedFile, "img_" + msgId + "_" + UsrId + "_" + imgName.replace(" ", "_").toLowerCase(), null);

            } else {
                try {
                    File file = new File(path);
                    OutputStream fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    // The stream is closed before saveFile is called, so the buffered bytes are on
                    // disk when the path is handed over.
                    fileOutputStream.close();

                    String[] pathParts = path.split("/");
                    String imgName = pathParts[pathParts.length - 1];
                    String UsrId = glb.getUserId_2();
                    String msgId = glb.getMsgId();
                    DbSql dbSql = new DbSql(this);
                    dbSql.saveFile("SV_file", path, "img_" + msgId + "_" + UsrId + "_" + imgName.replace(" ", "_").toLowerCase(), bitmap);

                } catch (FileNotFoundException e) {
                    // A failed write shows a short toast and skips the save.
                    Log.d(TAG, e.toString());
                    Toast.makeText(this, "stgh wrong", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(this, "stgh wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Replaces the adapter's items and redraws the whole list.
     */
    public void loadData(ArrayList<tblTwelveModel> atv) {

        adpMsg.setItems(atv);
        adpMsg.notifyDataSetChanged();

    }

    /**
     * Sends the thread id and lastSeen joined by the "$#$#$" separator, with an empty last field.
     * For example, id 7 with a last row whose first column is "42" gives "7$#$#$42$#$#$".
     */
    public void checkChat() {
        GlobalVar glb = ((GlobalVar) this.getApplicationContext());
        String msgId = glb.getMsgId();

        DbSql dbSql = new DbSql(MessageActivity.this);

        int last = tblMsg.size() - 1;
        if (last > -1) {
            // The last row's first column must parse as an integer, or Integer.valueOf throws
            // NumberFormatException. With an empty list, lastSeen keeps its previous value, 0 at
            // start.
            lastSeen = Integer.valueOf(tblMsg.get(last).getCol1());
        }

        dbSql.getDbTwelve("SvChat", "chtMsg", (msgId + "$#$#$" + lastSeen + "$#$#$"));
    }

    /**
     * Uses the same request as checkChat with the typed text in the last field: "7$#$#$42$#$#$hi".
     */
    public void postChat(String MsgVal) {
        GlobalVar glb = ((GlobalVar) this.getApplicationContext());
        String msgId = glb.getMsgId();

        DbSql dbSql = new DbSql(MessageActivity.this);

        int last = tblMsg.size() - 1;
        if (last > -1) {
            lastSeen = Integer.valueOf(tblMsg.get(last).getCol1());
        }

        dbSql.getDbTwelve("SvChat", "chtMsg", (msgId + "$#$#$" + lastSeen + "$#$#$" + MsgVal));

        // Clearing fires the watcher with length 0, which hides the send bar.
        edtMsg.setText("");
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Starts again the service that onStop stopped.
        startService(intService);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops the service started in onCreate or onRestart.
        stopService(intService);
    }

    private void changeStatusBarColor() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar color is taken only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which
        // is why the flag is added first.
        window.setStatusBarColor(this.getResources().getColor(R.color.register_bk_color));
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Only nav_manage opens a page; every item closes the drawer, and returning true marks the
        // item as selected.
        int id = menuItem.getItemId();

        if (id == R.id.nav_manage) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://members.example/privacy/")));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void setDarkMode(Window w) {
        // Reads the saved preference, sets the night mode for the whole app, then styles the
        // status bar with option 0 for night or 1 for day.
        DarkModePrefManager darkModePrefManager = new DarkModePrefManager(this);

        if (darkModePrefManager.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            changeStatusBar(0, w);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            changeStatusBar(1, w);
        }

    }

    public void changeStatusBar(int option, Window w) {
        // Both options set contentBodyColor. Option 1 also asks for dark status bar icons, while
        // any other value leaves the UI visibility flags as they are.
        if (option == 1) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(this.getResources().getColor(R.color.contentBodyColor));

            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(this.getResources().getColor(R.color.contentBodyColor));

        }
    }
}
