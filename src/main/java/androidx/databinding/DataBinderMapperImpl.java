package androidx.databinding;

/**
 * The app's merged mapper, created by DataBindingUtil: the app module's mapper, which brings in
 * the mappers of the modules it depends on (share, the library, the adapters).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only classes in androidx.databinding can construct it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.allaria.transplant.DataBinderMapperImpl());
  }
}
