/*
 * Lets the user view, edit and upload the picture or note answer for one item. In onViewCreated
 * the "isFinish" argument picks a mode: a read-only grid of saved URLs, or an editable answerList
 * fed by PhotoPickerAdapter and by PictureSelectEvent. Tapping commit creates progressDialog and
 * calls uploadPicture(0). That call walks answerList one entry at a time, keeps entries that are
 * already remote URLs, uploads local files through OssUploader, and joins the URLs with "|" into
 * uploadedContent. After the last entry, uploadAnswers sends the result to updateAnswer and, on
 * success, posts UpdateNoteEvent.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.ly.seventeen_shuoba.MyApplication
import com.ly.seventeen_shuoba.R
import com.ly.seventeen_shuoba.base.BaseKtDialogFragment
import com.ly.seventeen_shuoba.bean.BaseBean
import com.ly.seventeen_shuoba.bean.ItemDetailBean
import com.ly.seventeen_shuoba.bean.NoVipBean
import com.ly.seventeen_shuoba.bean.PictureSelectEvent
import com.ly.seventeen_shuoba.bean.UpdateNoteEvent
import com.ly.seventeen_shuoba.network.ActivitySubscriber
import com.ly.seventeen_shuoba.network.RxSchedulers
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity
import com.ly.seventeen_shuoba.ui.adapter.ImageGridAdapter
import com.ly.seventeen_shuoba.ui.adapter.PhotoPickerAdapter
import com.ly.seventeen_shuoba.utils.OssUploader
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil
import com.ly.seventeen_shuoba.widget.FullyGridLayoutManager
import com.ly.seventeen_shuoba.widget.MessageDialog
import kotlinx.android.synthetic.main.dialog_upload_layout.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class UploadNotesDialogFragment : BaseKtDialogFragment() {
    /**
     * This is first assigned in the commit click handler, and every upload callback reads it, so
     * uploads must only start from that click.
     */
    lateinit var progressDialog: MessageDialog
    /**
     * This is set from the serializable "data" argument; the cast throws if that argument is
     * absent or has another type.
     */
    lateinit var mData: ItemDetailBean.ListBean
    private var isPicMode =false
    /**
     * MAX_PIC sets both the number of grid columns and the picker limit. showPictureFragment
     * passes the free slots, so 1 existing picture leaves 4 - 1 = 3.
     */
    private val MAX_PIC = 4
    /**
     * The fragment is created once and reused; it gets fresh arguments on every open.
     */
    private var pictureFragment: PictureFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_upload_layout
    }

    override fun getEventBusState(): Boolean {
        return true
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * The editable answer list, read by the picker adapter, extended by onEvent and walked by
     * uploadPicture. Entries whose compressPath starts with "http" count as already uploaded.
     */
    val answerList: ArrayList<LocalMedia> = ArrayList()
    /**
     * This list is only filled in finished mode, where it backs the read-only grid and the
     * big-picture viewer.
     */
    val uploadedUrls: ArrayList<String> = ArrayList()
    private val RC_CHOOSE_PHOTO = 902
    private val RC_CAMERA = 903


    private fun showPictureFragment(list: List<LocalMedia>) {
        if (pictureFragment == null) {
            pictureFragment = PictureFragment()
        }
        val mArguments = Bundle()
        mArguments.putInt("choose", RC_CHOOSE_PHOTO)
        mArguments.putInt("camera", RC_CAMERA)
        mArguments.putInt("number", MAX_PIC - list.size)
        pictureFragment?.arguments = mArguments
        pictureFragment?.show(childFragmentManager, null)
    }

    /**
     * The "|"-joined URL string built by uploadPicture; it is reset when a run starts at position
     * 0.
     */
    var uploadedContent=""
    private fun uploadAnswers() {
        var answer=""
        // In picture mode the joined string is wrapped as JSON, so "a|b" becomes
        // {"pic":["a","b"]}. In note mode the raw joined string is sent as is.
        if(isPicMode){
            val picArray = JSONArray()
            val itemAnswers = uploadedContent.split("|")
            for (j in itemAnswers) {
                picArray.put(j)
            }
            val jsonObject = JSONObject()
            jsonObject.put("pic", picArray)
            answer=jsonObject.toString()
        }else{
            answer=uploadedContent
        }
        // homeworkId defaults to 0 when the argument is missing; the user id is read from shared
        // preferences.
        sSharedApi.updateAnswer(requireArguments().getInt("homeworkId", 0), SharedPreferencesUtil.getString2(mActivity, "userId"), mData.id, answer)
            .compose(RxSchedulers.applySchedulers(null))
            .subscribe(object : ActivitySubscriber<BaseBean>(null) {
                // On failure the dialog stays open, so the user can tap commit again, and the run
                // restarts from position 0.
                override fun onFailure(e1: Throwable) {
                    super.onFailure(e1)
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    Toast.makeText(mActivity, "上传失败，请检查网络", Toast.LENGTH_SHORT).show()
                }

                override fun onResult(bean: BaseBean) {
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    // Code 0 means success. The sent answer and the picture count go out in
                    // UpdateNoteEvent, and the dialog closes.
                    if (bean.Code == 0) {
                        Toast.makeText(mActivity, "上传成功", Toast.LENGTH_SHORT).show()
                        EventBus.getDefault().post(UpdateNoteEvent(answer,answerList.size))
                        dismiss()
                    } else {
                        Toast.makeText(mActivity, bean.Message, Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    // Uploads the pictures one after another, collecting their URLs separated by "|"
    private fun uploadPicture(position: Int) {

        if (position == 0) {
            uploadedContent = ""
        }
        // position must be a valid index into answerList; each step moves one entry forward.
        val item = answerList[position]
        val path=item.compressPath
        val file:File
        // A path that is empty or not starting with "http" is treated as a local file to upload. A
        // path that is already remote is appended to the result without a network call.
        if(TextUtils.isEmpty(path) || !path.startsWith("http")){
            file = File(path)
        }else{
            // Entries before the last one append "|" and recurse, and the last one appends no
            // separator and calls uploadAnswers, so three entries give "u1|u2|u3".
            if (position < answerList.size - 1) {
                uploadedContent = uploadedContent + path + "|"
                uploadPicture(position + 1)
            } else {
                uploadedContent += path
                uploadAnswers()
            }
            return
        }
        val requestFile = RequestBody.create(
            MediaType.parse("multipart/form-data"), file
        )
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        // The next picture is only started from this callback, so uploads run strictly one at a
        // time in list order; the returned NoVipBean.data holds the stored URL.
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(file)
            .compose(RxSchedulers.applySchedulers(null))
            .subscribe(object : ActivitySubscriber<NoVipBean>(null) {
                // A failure ends the chain; the partial uploadedContent stays until the next run
                // clears it at position 0.
                override fun onFailure(e1: Throwable?) {
                    super.onFailure(e1)
                    if (progressDialog.isShowing) {
                        progressDialog.dismiss()
                    }
                    Toast.makeText(mActivity, "上传失败，请检查网络", Toast.LENGTH_SHORT).show()
                }

                override fun onResult(noVipBean: NoVipBean) {
                    if (noVipBean.code == 0 && !TextUtils.isEmpty(
                            noVipBean.data
                        )
                    ) {
                        if (position < answerList.size - 1) {
                            uploadedContent = uploadedContent + noVipBean.data + "|"
                            uploadPicture(position + 1)
                        } else {
                            uploadedContent += noVipBean.data
                            uploadAnswers()
                        }
                    } else {
                        // A nonzero code or empty data is treated as a failed upload and also
                        // stops the chain.
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                        Toast.makeText(mActivity, "上传失败", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }
    /**
     * This appends the chosen media to answerList, refreshes the grid and enables commit only when
     * at least one item exists.
     */
    @Subscribe
    fun onEvent(event: PictureSelectEvent) {
        answerList.addAll(event.list)
        tv_commit.isEnabled=(answerList.isNotEmpty())
        rv_layout.adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Both modes start from mData.answer; "isPic" decides whether that answer is parsed as
            // JSON or split on "|".
            mData = it.getSerializable("data") as ItemDetailBean.ListBean
            val isFinish = it.getBoolean("isFinish", false)
            isPicMode = it.getBoolean("isPic",false)
            if(isPicMode){
                view1.text="上传答题照片让老师批阅"
            }
            if (isFinish) {
                uploadedUrls.clear()
                if (!TextUtils.isEmpty(mData.answer)) {
                    if(isPicMode){
                        try{
                            // Picture answers are a JSON object with a "pic" array of URLs. A
                            // parse error is only logged, leaving the list with whatever was added
                            // before it.
                            val picObj = JSON.parseObject(mData.answer)
                            val picArr = JSONArray(picObj.getString("pic"))
                            val picLen = picArr.length()
                            for (j in 0 until picLen) {
                                uploadedUrls.add(picArr[j] as String)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }else{
                        // Note answers are split on "|", so each piece becomes one grid cell.
                        val itemAnswers =mData.answer.split("|")
                        for (j in itemAnswers.indices) {
                            uploadedUrls.add(itemAnswers[j])
                        }
                    }
                }
                val adapter=ImageGridAdapter(R.layout.item_pic, uploadedUrls)
                rv_layout.layoutManager = GridLayoutManager(mActivity, MAX_PIC)
                rv_layout.adapter = adapter
                adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        BigPicActivity.show(mActivity,uploadedUrls[position]);
                    }
                })
                // Commit is hidden in finished mode, so saved answers cannot be re-uploaded from
                // here.
                tv_commit.visibility=(View.GONE)
            } else {
                // Saved URLs become LocalMedia entries whose path and compressPath are both the
                // URL, so uploadPicture can reuse remote ones instead of uploading them again.
                answerList.clear()
                if (!TextUtils.isEmpty(mData.answer)) {
                    if(isPicMode){
                        try{
                            val picObj = JSON.parseObject(mData.answer)
                            val picArr = JSONArray(picObj.getString("pic"))
                            val picLen = picArr.length()
                            for (j in 0 until picLen) {
                                val media=LocalMedia()
                                media.setCompressPath(picArr[j] as String)
                                media.setPath(picArr[j] as String)
                                answerList.add(media)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }else{
                        val itemAnswers =mData.answer.split("|")
                        for (item in itemAnswers) {
                            val media=LocalMedia()
                            media.setCompressPath(item)
                            media.setPath(item)
                            answerList.add(media)
                        }
                    }
                }
                val manager = FullyGridLayoutManager(mActivity, MAX_PIC, LinearLayoutManager.VERTICAL, false)
                rv_layout.layoutManager=manager
                val adapter = PhotoPickerAdapter(mActivity, object :PhotoPickerAdapter.OnAddClickListener {
                    override fun onAddClick() {
                        // answerList is passed so the picker is told how many slots remain.
                        showPictureFragment(answerList)
                    }
                })
                adapter.setMediaList(answerList)
                adapter.setMaxCount(MAX_PIC)
                rv_layout.adapter=adapter
                // After a delete, only the commit button's enabled state is recomputed from
                // answerList.
                adapter.setDeleteListener(object :PhotoPickerAdapter.OnItemDeleteListener {
                    override fun onDelete(position: Int) {
                        tv_commit.isEnabled=(answerList.isNotEmpty())
                    }
                })
            }
            tv_commit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A new progress dialog is made on every commit tap; this is the only place
                    // progressDialog is initialized before the upload chain starts.
                    progressDialog = MessageDialog(mActivity)
                    progressDialog.setMessage("上传中...")
                    progressDialog.showSafely();
                    uploadPicture(0)
                }
            })

            // Tapping the header closes the dialog without saving anything.
            rl_head.setOnClickListener { dismiss() }
        }
    }
}
