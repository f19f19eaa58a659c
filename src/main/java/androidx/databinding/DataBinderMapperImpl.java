package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the app's layouts, and through their
 * dependencies the base adapters' and the signature pad's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.peldato.pplus2.DataBinderMapperImpl());
    }
}
