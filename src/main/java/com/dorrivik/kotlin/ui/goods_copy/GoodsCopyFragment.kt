/*
 * A search page for one domain source that holds a goods page and a shop page in a child pager.
 * Each change to the search box is pushed to the view model and to both pages, and the keyboard
 * action hides the keyboard and refreshes only the visible page. A radio group switches the pager
 * between the two pages. The domain source comes from the arguments written by newInstance and is
 * set on the view model before any listener is wired.
 */
package com.dorrivik.kotlin.ui.goods_copy

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.dorrivik.kotlin.core.ui.BaseFragment
import com.dorrivik.kotlin.core.ui.adapter.FragmentPagerAdapter
import com.dorrivik.kotlin.data.enums.DomainSource
import com.dorrivik.kotlin.uim.goods_copy.GoodsCopyViewModel
import com.dorrivik.sqtg.R
import com.dorrivik.sqtg.databinding.FragmentGoodsCopyBinding

class GoodsCopyFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {
    private val binding: FragmentGoodsCopyBinding by FragmentViewBinding(FragmentGoodsCopyBinding::class.java, this)

    private val viewModel: GoodsCopyViewModel by viewModels()
    private val domainSource: DomainSource by lazy {
        // This falls back to Yx's type when the key is missing. requireArguments throws when no
        // arguments were set, so instances should come from newInstance.
        DomainSource.toDomainSource(requireArguments().getInt("domainSource", DomainSource.Yx.type))
    }
    /**
     * Index order is relied on by the casts below and by onCheckedChanged: 0 is the goods page, 1
     * is the shop page. After a rotation the pages restored by the child fragment manager are
     * kept, so the list holds the pages the pager shows.
     */
    private val fragments: MutableList<Fragment> by lazy {
        // Each page is looked up by type, so a page is reused even when only one of the two was
        // restored; only the missing one is created.
        mutableListOf<Fragment>(
            childFragmentManager.fragments.find { it is GoodsCopyInnerFragment } ?: GoodsCopyInnerFragment.newInstance(domainSource),
            childFragmentManager.fragments.find { it is GoodsShopCopyFragment } ?: GoodsShopCopyFragment.newInstance(domainSource)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        viewModel.domainSource = domainSource
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Both pages get the same keywords whether or not they are visible. A null
                // Editable passes null everywhere.
                viewModel.searchName.value = s?.toString()
                (fragments[0] as GoodsCopyInnerFragment).setSearchKeywords(s?.toString())
                (fragments[1] as GoodsShopCopyFragment).setSearchKeywords(s?.toString())
            }
        })
        // Any editor action triggers this, not only search. The view and event parameters are
        // unused.
        binding.etSearch.setOnEditorActionListener { view, actionId, event ->
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)

            // Index 0 is the goods page, so a search from the goods tab refreshes only that list;
            // any other index refreshes the shop list.
            if (binding.vpContainer.currentItem == 0) {
                (fragments[0] as GoodsCopyInnerFragment).onRefreshPage()
            } else {
                (fragments[1] as GoodsShopCopyFragment).onRefreshPage()
            }
            // Returning true marks the action as handled, so the editor skips its default
            // handling.
            true
        }
        binding.rgSearchType.setOnCheckedChangeListener(this)

        // The child fragment manager is used because these pages are nested inside this fragment.
        // Ids by position let the pager find the restored pages by their tags.
        binding.vpContainer.adapter = object : FragmentPagerAdapter<Fragment>(
            childFragmentManager, fragments
        ) { override fun getItemId(position: Int) = position.toLong() }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(domainSource: DomainSource) = GoodsCopyFragment().apply {
            arguments = bundleOf("domainSource" to domainSource.type)
        }
    }

    /**
     * Any id other than the goods button, including -1 when the group is cleared, selects the shop
     * page at index 1.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.rb_search_goods) {
            binding.vpContainer.currentItem = 0
        } else {
            binding.vpContainer.currentItem = 1
        }
    }
}
