/*
 * Shows psychology tests as two horizontal lists: categories on top and the tests of the chosen
 * category below, where tapping a test opens it in a web view screen. Data flows from the network
 * client into the fragment's shared lists, and both adapters read those lists and the selected
 * indices directly, so each change is followed by notifyDataSetChanged to rebind the rows. Loading
 * starts with the categories; their result picks the first category and then requests its
 * questions. Pull-to-refresh repeats that whole chain.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PsyTestCategoryList;
import com.sylevo.cp365.caibodata.psycholodata.PsyTestQuestionList;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MGPsychologyTestWebViewActivity;

import java.util.List;

import rx.functions.Action1;

public class MGPsychologyTestListFragment extends BaseFragment {

    @Bind(R.id.psychology_test_category_list) RecyclerView rvCategoryList;
    @Bind(R.id.psychology_test_question_list) RecyclerView rvQuestionList;
    @Bind(R.id.test_title_tv) TextView titleTv;
    @Bind(R.id.psychology_test_swiperefreshlayout) SwipeRefreshLayout mSwipeReflayout;

    /**
     * Replaced wholesale by each successful response; while null, the matching adapter reports
     * zero rows.
     */
    List<PsyTestCategoryList.PsyTestCategory> categories;
    List<PsyTestQuestionList.PsyTestQuestion> questions;
    /**
     * Adapter positions of the highlighted category and test; rows compare against these on every
     * bind to set their selected state.
     */
    int selectedCategory, selectedQuestion;
    /**
     * The category the question list belongs to, kept so reloadQuestions and the test screen's
     * title can reuse it.
     */
    String categoryTitle = "", categoryId = "";

   /**
    * Requests the tests of one category and, on success with data, swaps them in and rebinds the
    * list. The title comes from scanning categories for a matching ID; with duplicates the last
    * match wins, and with no match the earlier title is kept. A response without data leaves both
    * lists untouched.
    */
   final void loadQuestions(final String categoryId) {
        AppClient appClient = AppClient.getInstance();
        appClient.subscribe(appClient.getHealthTestSecType(categoryId), this, new Action1<PsyTestQuestionList>() {
            public void call(PsyTestQuestionList questionList) {
                if(questionList.data != null) {
                    questions = questionList.data;
                    rvQuestionList.getAdapter().notifyDataSetChanged();
                    for(int i = 0; i < categories.size(); i ++) {
                        if(categories.get(i).ID.equals(categoryId)) {
                            categoryTitle = categories.get(i).TITLE;
                        }
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

   /**
    * Fetches the top-level categories; on success the selection returns to the first row and the
    * first category's tests are requested, so a refresh lands on category 0. The refresh spinner
    * is stopped on success and on error alike.
    */
   final void loadCategories() {
        AppClient appClient = AppClient.getInstance();
        appClient.subscribe(appClient.getHealthTestFirstType(), this, new Action1<PsyTestCategoryList>() {
            public void call(PsyTestCategoryList categoryList) {
                selectedCategory = 0;
                mSwipeReflayout.setRefreshing(false);
                if(categoryList.data != null) {
                    categories = categoryList.data;
                    rvCategoryList.getAdapter().notifyDataSetChanged();
                    // An empty list shows no categories and fires no question request, so the
                    // previous tests stay on screen.
                    if(categories.size() > 0) {
                        loadQuestions(categories.get(0).ID);
                        categoryId = categories.get(0).ID;
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                mSwipeReflayout.setRefreshing(false);
                super.call(throwable);
            }
        });
    }

    /**
     * Fetches the tests again for whichever category was last picked by the user or by
     * loadCategories.
     */
    public final void reloadQuestions() {
        loadQuestions(categoryId);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragement_mgpsychology_test_list, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Full opacity is 255 on the drawable's 0 to 255 scale; it is reapplied whenever the
        // fragment is shown or hidden, on resume and after view creation.
        titleTv.getBackground().setAlpha(255);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        titleTv.getBackground().setAlpha(255);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both lists scroll horizontally, each with its own layout manager instance, since one
        // manager cannot serve two RecyclerViews.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL);
        rvCategoryList.setLayoutManager(fullyLinearLayoutManager);
        rvCategoryList.setAdapter(new PsyTestCategoryListAdapter());

        fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL);
        rvQuestionList.setLayoutManager(fullyLinearLayoutManager);
        rvQuestionList.setAdapter(new PsyTestQuestionListAdapter());
        titleTv.getBackground().setAlpha(255);

        mSwipeReflayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCategories();
            }
        });
        // The first load runs as soon as the views are set up, without waiting for a pull gesture.
        loadCategories();
    }

    /**
     * Rows come straight from the fragment's questions list; an unset list gives zero rows.
     */
    public class PsyTestQuestionListAdapter  extends RecyclerView.Adapter
    {

        @Override
        public int getItemCount() {
            return questions == null ? 0 : questions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder)holder).bindQuestion(questions.get(position),position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_psychology_question, null);
            return new ViewHolder(itemView);
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            @Bind(R.id.question_title) TextView title;
            @Bind(R.id.question_amount) TextView amount;
            @Bind(R.id.question_img) ImageView pic;
            @Bind(R.id.bottom_img) ImageView mBottomImg;

            PsyTestQuestionList.PsyTestQuestion question;
            int position;
            /**
             * The click handlers read the question and position fields, so they act on whatever
             * this holder was last bound to.
             */
            public ViewHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View view)
                    {
                        if (!view.isSelected())
                        {
                            view.setSelected(true);
                        }
                        // The rows are rebound so that only this one stays selected.
                        selectedQuestion = position;
                        notifyDataSetChanged();
                        // Both the page and the share link use the test's H5 address, while the
                        // screen title is the current category's title rather than the test's.
                        Intent intent = new Intent(getActivity(), MGPsychologyTestWebViewActivity.class);
                        intent.putExtra("url", question.H5_URL);
                        intent.putExtra("title", categoryTitle);
                        intent.putExtra("urlForShare", question.H5_URL);
                        intent.putExtra("pic", question.PIC);
                        intent.putExtra("questionId", question.ID);
                        intent.putExtra("shareContent", "");
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    }
                });
                mBottomImg.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View view)
                    {
                    }
                });
            }

            /**
             * Text, image and stored position are refreshed only when a question unequal to the
             * held one arrives, so repeated rebinds after notifyDataSetChanged do not reload the
             * picture. Selection and the bottom image follow the passed position: with five
             * questions, only position 4 shows the bottom image.
             */
            public final void bindQuestion(PsyTestQuestionList.PsyTestQuestion question, int position) {
                if(!question.equals(this.question)) {
                    this.question = question;
                    title.setText(question.TITLE);
                    // The count is shown after a leading space, so 120 becomes " 120".
                    amount.setText(" " + question.TEST_AMOUNT);
                    this.position = position;
                    ImageLoader.getInstance().displayImage(question.PIC,pic);
                }
                if(position == selectedQuestion) {
                    itemView.setSelected(true);
                }else {
                    itemView.setSelected(false);
                }

                if(position == questions.size() - 1) {
                    mBottomImg.setVisibility(View.VISIBLE);
                }else {
                    mBottomImg.setVisibility(View.GONE);
                }
            }

        }


    }

    /**
     * Category rows read the fragment's categories list and selectedCategory; an unset list gives
     * zero rows.
     */
    public class PsyTestCategoryListAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return categories == null ? 0 : categories.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder)holder).bindCategory(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_psychology_category, null);
            return new ViewHolder(itemView);
        }

        public class ViewHolder  extends RecyclerView.ViewHolder {
            @Bind(R.id.name) TextView name;

            PsyTestCategoryList.PsyTestCategory category;
            int position;

            public ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected category does nothing, so it causes no
                        // repeat request.
                        if (!v.isSelected()) {
                            v.setSelected(true);
                            loadQuestions(category.ID);
                            // categoryId is recorded right away, before the response arrives, so a
                            // reload targets the newly tapped category.
                            categoryId = category.ID;
                            selectedCategory = position;
                            // Rebinding every row clears the highlight on the previously selected
                            // category.
                            rvCategoryList.getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }

            /**
             * Unlike the question rows, the category and position are reassigned on every bind.
             */
            public final void bindCategory(int pos) {
                category = categories.get(pos);
                name.setText(category.TITLE);
                position = pos;
                if(pos == selectedCategory) {
                    name.setSelected(true);
                }else {
                    name.setSelected(false);
                }
            }
        }
    }
}
