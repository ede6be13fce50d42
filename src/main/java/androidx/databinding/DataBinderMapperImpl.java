package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The application's data binding mapper, which DataBindingUtil looks up by this name. It maps no
 * layout itself: its dependencies are the module mappers, asked in this order for a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new com.obvovik.wallet.DataBinderMapperImpl());
    result.add(new com.obvovik.tickets.DataBinderMapperImpl());
    result.add(new com.obvovik.journey.DataBinderMapperImpl());
    result.add(new com.obvovik.payment.DataBinderMapperImpl());
    result.add(new com.obvovik.user.DataBinderMapperImpl());
    result.add(new com.obvovik.style.DataBinderMapperImpl());
    result.add(new com.obvovik.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : null;
  }
}
