/*
 * Matcher that accepts every character and every non-null string; concat returns this same
 * matcher, and a null argument throws NullPointerException.
 */
package app.ui;

final class TextMatcherImpl extends TextMatcher
{
	@Override
	public final boolean matches(char c)
	{
		return true;
	}

	@Override
	public final boolean matchesString(String name)
	{
		if (name == null)
		{
			throw new NullPointerException("null reference");
		}
		return true;
	}

	@Override
	public final TextMatcher concat(TextMatcher other)
	{
		if (other == null)
		{
			throw new NullPointerException("null reference");
		}
		return this;
	}
}
