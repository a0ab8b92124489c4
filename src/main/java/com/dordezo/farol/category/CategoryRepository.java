/*
 * Returns the event category list as an RxJava Observable through one lazily created instance,
 * which builds its HTTP service from the FarolSdk instance when getInstance first runs.
 */
package com.dordezo.farol.category;

import com.dordezo.farol.FarolSdk;

import rx.Observable;

import java.util.List;

/**
 * Repository class for Category
 */
public class CategoryRepository {

  private static CategoryRepository instance = null;

  private CategoryService categoryService;

  private CategoryRepository() {

    categoryService = FarolSdk.getInstance().createService(CategoryService.class);
  }

  /**
   * Builds the instance on the first call and returns that same one on every later call.
   */
  public static CategoryRepository getInstance() {
    if (instance == null) {
      instance = new CategoryRepository();
    }

    return instance;
  }

  /**
   * Retrieves the list of categories
   *
   * @return Observable list of categories
   */
  public Observable<List<Category>> getCategories() {
    return categoryService.getListAsObservable();
  }
}
