/*
 * Fetches a JSON list of categories from R.string.ctg with Volley and shows them as a two-column
 * grid. onCreateView builds the RecyclerView, the adapter and the request queue before
 * fetchCategories runs, because the response callback writes categoryList and notifies
 * categoryAdapter. Each cell shows the category_name and category_image_url of its JSON object. A
 * tap writes ItemActivity's static categoryId and jsonUrl, which ItemActivity reads instead of
 * intent extras, and then starts it. The queue lives only as long as the view.
 */
package com.dorlalin.fytv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Category grid from R.string.ctg. A tap opens ItemActivity on that category's items.
 */
public class CategoryFragment extends Fragment {
    /**
     * Raw category objects in server order, appended by the response callback; the adapter reads
     * them by position, so a notify call must follow each change.
     */
    private final List<JSONObject> categoryList = new ArrayList<>();
    private CategoryAdapter categoryAdapter;
    /**
     * Created per view in onCreateView and stopped in onDestroyView.
     */
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Two columns, so categories fill each row left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        categoryAdapter = new CategoryAdapter();
        recyclerView.setAdapter(categoryAdapter);
        // Must exist before fetchCategories, which adds its request to this queue.
        requestQueue = Volley.newRequestQueue(requireContext());
        fetchCategories();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatcher threads, so no further requests from this view are
        // processed.
        requestQueue.stop();
    }

    /**
     * A non-"success" status, a malformed answer or a network error leaves the grid empty.
     */
    private void fetchCategories() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, getString(R.string.ctg), null,
                response -> {
                    try {
                        // Only status "success" fills the grid; a missing status or categories key
                        // throws JSONException, which is printed and leaves the list as it was.
                        if ("success".equals(response.getString("status"))) {
                            JSONArray categories = response.getJSONArray("categories");
                            for (int i = 0; i < categories.length(); i++) {
                                categoryList.add(categories.getJSONObject(i));
                            }
                            // One full refresh after the loop covers every appended row.
                            categoryAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                });
        requestQueue.add(request);
    }

    private class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent without attaching lets the grid size the cell from
            // item_category's layout params.
            return new CategoryViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_category, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            JSONObject category = categoryList.get(position);
            // optString gives "" for a missing key, so a cell with no name shows blank text
            // instead of throwing.
            holder.categoryName.setText(category.optString("category_name"));
            // Glide.with(itemView) ties the load to the lifecycle that holds the cell; the
            // launcher icon shows while loading and when the load fails.
            Glide.with(holder.itemView)
                    .load(category.optString("category_image_url"))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.categoryImage);
            holder.itemView.setOnClickListener(v -> {
                // An empty jsonUrl makes ItemActivity load the items of categoryId.
                ItemActivity.categoryId = category.optString("id");
                ItemActivity.jsonUrl = "";
                startActivity(new Intent(getContext(), ItemActivity.class));
            });
        }

        @Override
        public int getItemCount() {
            return categoryList.size();
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            ImageView categoryImage;
            TextView categoryName;

            CategoryViewHolder(View itemView) {
                super(itemView);
                categoryImage = itemView.findViewById(R.id.ctgimg);
                categoryName = itemView.findViewById(R.id.ctgnm);
            }
        }
    }
}
