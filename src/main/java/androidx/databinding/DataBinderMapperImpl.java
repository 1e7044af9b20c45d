/*
 * Routes DataBindingUtil's binding lookups through a merged mapper that holds just one entry, the
 * app's mapper, added once when the mapper is constructed.
 */
package androidx.databinding;

/**
 * Stands in for the mapper the data-binding compiler generates and DataBindingUtil instantiates:
 * it routes to the app's mapper, which adds the adapters library's mapper itself.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixvobex.studyedge.DataBinderMapperImpl());
  }
}
