/*
 * Arranges the visible children in an evenly spaced grid of equal cells. onMeasure sizes every
 * visible child to the largest child width and height and stores that size in two fields.
 * onLayout, which the framework runs after measuring, reads those fields to choose the column
 * count whose horizontal and vertical gaps are closest. It then places the children row by row and
 * skips GONE ones.
 */
package qualatra.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DashboardLayout extends ViewGroup
{
    /**
     * Largest visible child size, refilled on each onMeasure and read by onLayout.
     */
    private int maxChildWidth = 0;
    private int maxChildHeight = 0;
	
    public DashboardLayout(Context context)
    {
        super(context);
    }

    public DashboardLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DashboardLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
	
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        final int width = r - l;
        final int height = b - t;
        final int count = getChildCount();

        int childLeft = 0;
        int childTop = 0;
		
        // Only non-GONE children take a cell.
        int realChildCount = 0;
        for (int i = 0; i < count; i++)
        {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE)
				realChildCount++; 
        }

        if(realChildCount == 0)
        	return;
        
        int colPadding = 0;
        int rowPadding = 0;
        
        int bestDiff = -1;
        
        int cols = 1;
        int rows;
        
        // add columns while the horizontal and vertical gaps keep getting closer to each other
        while(true)
        {
        	// Ceiling of count / cols: 6 children in 4 columns need 5 / 4 + 1 = 2 rows.
        	rows = (realChildCount - 1) / cols + 1;
			
        	colPadding = width - maxChildWidth * cols;
        	rowPadding = height - maxChildHeight * rows;
			
        	// Gaps are spread over cols + 1 and rows + 1 slots, so space sits before the first
        	// cell and after the last; they go negative when the cells do not fit.
        	colPadding = colPadding / (cols + 1);
        	rowPadding = rowPadding / (rows + 1);

        	int diff = Math.abs(rowPadding - colPadding);
			
        	// Grids with empty cells score ten times worse.
        	if(rows * cols != realChildCount)
        		diff *= 10;
			
        	if(bestDiff < 0 || diff < bestDiff)
        	{
        		bestDiff = diff;
        		
				if (rows == 1)
					break;
        		
				cols ++;
        	}
        	else
        	{
        		// Goes back to the best column count; count - 1 followed by count / cols + 1
        		// equals (count - 1) / cols + 1. Example with a 480x800 area, 100x100 cells and 6
        		// children: 1 column scores |28 - 190| = 162, 2 columns score 32 and 3 columns
        		// score 155, so 2 columns and 3 rows stay.
        		cols--;
        		realChildCount--;
				
            	rows = realChildCount / cols + 1;
				
            	colPadding = width - maxChildWidth * cols; 
            	rowPadding = height - maxChildHeight * rows;
				
            	colPadding = colPadding / (cols + 1);
            	rowPadding = rowPadding / (rows + 1);
            	
            	break;
            }
        }
		
        // Negative gaps become 0 and the cells shrink to share the space.
        int colPaddingLeft = Math.max(0, colPadding);
        int rowPaddingTop = Math.max(0, rowPadding);

        // Example: (480 - 3 * 93) / 2 = 100 wide and (800 - 4 * 125) / 3 = 100 high.
        int colWidth = (width - (cols + 1) * colPaddingLeft) / cols; 
        int rowHeight = (height - (rows + 1) * rowPaddingTop) / rows;
        
        int currIndex = 0;
        int currRow = 0;  
        for (int i = 0; i < count; i++)
        {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE)
                continue;
            
            currRow = currIndex / cols;
        	int currCol = currIndex % cols;
        	// Index 3 in the example sits at column 1, row 1: left is 100 + 2 * 93 = 286 and top
        	// is 100 + 2 * 125 = 350.
        	childLeft = currCol * colWidth + (currCol + 1) * colPaddingLeft;
        	childTop = currRow * rowHeight + (currRow + 1) * rowPaddingTop;
        	
        	int childRight;
        	int childBottom;
        	
        	// The stretched last column and row end at the layout's own width and height.
        	if(colPaddingLeft==0 && currCol == cols-1)
        		childRight=width; //если нет промежутков - растаскиваем кнопки, чтобы заполнили всю площадь
        	else
        		childRight = childLeft + colWidth;

        	if(rowPaddingTop==0 && currRow == rows-1)
        		childBottom=height; //если нет промежутков - растаскиваем кнопки, чтобы заполнили всю площадь
        	else
        		childBottom = childTop + rowHeight;
        	
            child.layout(childLeft, childTop, childRight, childBottom);
            
            currIndex++;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        final int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
	
        maxChildWidth = 0;
        maxChildHeight = 0;
        
        int childWidthSpec = MeasureSpec.makeMeasureSpec(sizeWidth, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(sizeHeight, MeasureSpec.AT_MOST);

        final int count = getChildCount();
        
        for (int i = 0; i < count; i++)
        {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE)
                continue;
			
            child.measure(childWidthSpec, childHeightSpec); 

            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }   

	      
        // The second pass forces every visible child to the shared size so all cells match.
        int childms = MeasureSpec.makeMeasureSpec(maxChildWidth,MeasureSpec.EXACTLY);
        int childhs = MeasureSpec.makeMeasureSpec(maxChildHeight,MeasureSpec.EXACTLY);
        
        for (int i = 0; i < count; i++)
        {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE)
                continue;
            
            child.measure(childms, childhs); 
        }   
        

        // resolveSize fits one cell's size to the parent's spec; an EXACTLY spec keeps the
        // parent's size.
        setMeasuredDimension(resolveSize(maxChildWidth, widthMeasureSpec), resolveSize(maxChildHeight, heightMeasureSpec));

    }
}
