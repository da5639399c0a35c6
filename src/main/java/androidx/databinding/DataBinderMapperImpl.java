package androidx.databinding;

/**
 * Written by hand where a Gradle build would generate it: DataBindingUtil's mapper, holding the
 * app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorlelor.dorlelor.DataBinderMapperImpl());
    }
}
