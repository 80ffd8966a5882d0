/*
 * Click handler for the package list that looks up the tapped ListItem. It sends entries whose
 * href is "#toconfirm", in any case, to openBoosterPackage and otherwise navigates to
 * ItemListActivity2.
 */
package app.ui;

import android.content.Intent;

final class ItemClickListener2 implements ChannelSelector.ChannelSelectorListener{
	
	private PackageDetailActivity2 owner;
	
	ItemClickListener2(PackageDetailActivity2 owner){
		this.owner = owner;
	}

	@Override
	public final void onItemClick(int position) {		
		final ListItem item = this.owner.packages.get(position);
				
		if (item == null) {
			return;
		}
								
		if ("#toconfirm".equalsIgnoreCase(item.href)) {
			this.owner.openBoosterPackage(item);			
			return;
		}
																						
		// The id and title extras are the keys that ItemListActivity2.onCreate reads back.
		final Intent in = new Intent(this.owner,ItemListActivity2.class);
		in.putExtra("id", item.id);
		in.putExtra("title", item.name);
					
		((NavigationHost)this.owner.getParent()).navigate(this.owner.getClass().getName(), in);
	}
}
