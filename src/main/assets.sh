#!/usr/bin/env bash
# Fills the app's assets folder ($1) with the files that the math question's page loads, from
# the npm packages in package.json: jqmath (with jsCurry), its style sheet and its jQuery. The page
# names them by the versions it was written for. jqmath's build is a CommonJS module: here it runs
# as a plain script that takes the page's jQuery, leaves jqmath's M on the window and, as jqmath's
# plain script does while M.parseMathQ is set, formats the page's $...$ once it is loaded.
set -euo pipefail
cd "$(dirname "$0")/../.."
assets=$1
npm ci --no-audit --no-fund --loglevel=error
mkdir -p "$assets"
cp node_modules/jquery/dist/jquery.min.js "$assets/jquery-1.4.3.min.js"
cp node_modules/jqmath/src/jqmath.css "$assets/jqmath-0.4.3.css"
{
    echo '(function (require, exports) {'
    cat node_modules/jqmath/dist/jqmath.js
    echo
    echo 'window.M = exports.M;'
    echo 'window.jQuery(function () { if (M.parseMathQ) M.parseMath(document.body); });'
    echo '})(function () { return window.jQuery; }, {});'
} > "$assets/jqmath-etc-0.4.6.min.js"
