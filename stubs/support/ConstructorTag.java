// Stand-in for the tag type that selects a merged class's tagged constructor.
package support;

public final class ConstructorTag {
}
