package androidx.databinding;

/**
 * The app's merged mapper, created by DataBindingUtil. It starts from the app module's mapper,
 * which brings in the mappers of the modules it depends on. Until the app module's mapper
 * (com.allaria.transplant.DataBinderMapperImpl, which also names share's) compiles, it starts
 * from the share module's mapper (with the library's and the adapters' ones).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.allaria.share.DataBinderMapperImpl());
  }
}
