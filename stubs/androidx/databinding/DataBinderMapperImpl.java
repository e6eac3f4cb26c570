// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data binding compiler
// generates into an app (databinding-runtime is not served by any registry): the merged mapper
// DataBindingUtil starts from. It names the app module's own mapper, which is loaded by name so
// that this file compiles whether or not that class is present yet.
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("blog.selmetec.android.DataBinderMapperImpl");
    }
}
