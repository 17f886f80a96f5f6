/*
 * Runs a feedback form where the user picks a feedback type from a radio group, writes a
 * description of up to 50 characters and submits both through the presenter. The radio listener
 * writes the shared type field and the submit click reads it. The text watcher keeps the counter,
 * the length cap and the submit button's enabled state in step with the field. When the presenter
 * reports success through onSubmitSuccess, the screen shows a toast and closes.
 */
package com.bellerio.home.activity

import android.text.Editable
import android.view.View
import android.widget.RadioGroup
import com.alibaba.android.arouter.facade.annotation.Route
import app.home.recording.FeedbackPresenter
import app.modules.home.presenter.contract.FeedbackContract.FeedBackView
import com.bellerio.common.base.BaseTitleActivity
import com.bellerio.home.databinding.ActivityFeedBackBinding
import com.bellerio.home.R
import com.bellerio.common.ui.watcher.TextWatcherAdapter

@Route(path = "/home/FeedBackActivity")
class FeedBackActivity : BaseTitleActivity<ActivityFeedBackBinding>(),FeedBackView{

    private var type:String = "1"     //反馈类型，随所选单选按钮切换为 "1"、"2"、"3"
    /**
     * Created on first access, which is the first submit click.
     */
    private val presenter: FeedbackPresenter by lazy { createPresenter(FeedbackPresenter::class.java) }

    override fun setupTitleBar() {
        super.setupTitleBar()
        titleBuilder.setTitle("意见反馈").build()
    }

    /**
     * Called back through the view contract after submitFeedback succeeds.
     */
    override fun onSubmitSuccess() {
        showToast("提交成功")
        finish()
    }

    override fun initListener() {
        super.initListener()
        binding.etDescribe.addTextChangedListener(object:TextWatcherAdapter(){
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val text = binding.etDescribe.text.toString()
                val trim = text.trim()
                // The counter shows the trimmed length out of 50, so "  abc " displays "3 / 50".
                // A longer text is cut to its first 50 characters.
                binding.tvFontSize.text = trim.length.toString() + " / 50"
                if(trim.length > 50){
                    // setText fires afterTextChanged again, but the new text is at most 50 long,
                    // so the watcher stops there. The saved text also loses its leading and
                    // trailing spaces.
                    binding.etDescribe.setText(trim.substring(0, 50))
                }
            }

            override fun onTextChanged(s:CharSequence, start:Int, before:Int, count:Int) {
                super.onTextChanged(s, start, before, count)
                // Runs on every edit, so the button is enabled or disabled from the field's
                // current text.
                binding.btnSubmit.isEnabled = !isEmpty(binding.etDescribe.getTextOf())
            }
        })
        binding.tgGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if(checkedId == R.id.tb_use){

                    type = "1"
                }else if(checkedId == R.id.tb_authentication){

                    type = "2"
                }else if(checkedId == R.id.tb_submit){

                    type = "3"
                }
            }
        })
        binding.btnSubmit.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // If no radio button was ever changed, the default type "1" is sent.
                presenter.submitFeedback(type,binding.etDescribe.getTextOf()!!)
            }

        })
    }
}
