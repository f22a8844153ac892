package com.dorvalia.wmcamera.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dorvalia.wmcamera.app.AppViewModel
import com.dorvalia.wmcamera.app.BaseApp

abstract class BaseDataBindingFragment<B : ViewDataBinding> : Fragment() {

	abstract fun getLayoutId(): Int

	abstract fun initView()

	abstract fun initData()

	abstract fun handleBackPressed()

	private val handler = Handler(Looper.getMainLooper())

	lateinit var binding: B

	/**
	 * The application's one AppViewModel, shared by every screen.
	 */
	val appViewModel: AppViewModel get() = BaseApp.appViewModel

	final override fun onAttach(context: Context) {
		super.onAttach(context)
	}

	/**
	 * initData runs before any view exists, so binding is only initialized from onCreateView
	 * onward.
	 */
	final override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initData()
	}

	final override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
		binding.lifecycleOwner = viewLifecycleOwner

		// Enabled from the start, so every back press goes to handleBackPressed while this view is
		// alive. The subclass decides whether to navigate.
		val backPressCallback = object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				handleBackPressed()
			}
		}
		// Bound to the view lifecycle, so the callback is removed when the view is destroyed and
		// added again with each new view.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)

		return binding.root
	}

	/**
	 * initView runs after the binding has been inflated and returned, so it may use binding.
	 */
	final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initView()
	}
}
